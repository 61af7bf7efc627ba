/*
 * Inflates the subclass's ViewBinding type by reflection, then runs the title bar, toolbar and
 * data hooks in that order once the view exists. The binding class is the first ViewBinding type
 * argument of the class's direct generic superclass, and its static inflate(LayoutInflater) is
 * invoked.
 */
package com.example.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class VBFragment<VB : ViewBinding, VM : BaseViewModel> : VMFragment<VM>() {
    lateinit var binding: VB

    /**
     * 通用 ViewBinding 自动注入逻辑
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 获取当前类的泛型参数（即 VB 的实际类型）
        val type = javaClass.genericSuperclass as ParameterizedType
        // The concrete fragment must extend a generic base directly; a non-generic intermediate
        // superclass makes the cast above throw ClassCastException.
        val args = type.actualTypeArguments

        // 查找第一个 ViewBinding 类型参数
        val vbClass = args.firstOrNull {
            ViewBinding::class.java.isAssignableFrom(it as Class<*>)
        } as Class<VB>? ?: throw RuntimeException("子页面没有传入ViewBinding的泛型")

        // 反射调用 VB.inflate(layoutInflater)
        val inflateMethod = vbClass.getMethod("inflate", LayoutInflater::class.java)

        // inflate() 是静态方法，第一个参数传 null
        @Suppress("UNCHECKED_CAST")
        binding = inflateMethod.invoke(null, layoutInflater) as VB

        // The single-argument inflate leaves the root unattached, so the fragment manager can add
        // it to the container.
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initTitleBar runs first so that setupToolbar can use the title bar it found.
        initTitleBar()
        setupToolbar()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 初始化标题栏（如设置 Toolbar）
     * 子类可重写
     */
    open fun initTitleBar() {}

    /**
     * 初始化 Toolbar 菜单项或返回按钮
     * 子类可重写
     */
    open fun setupToolbar() {}

    /**
     * 界面数据初始化钩子
     * 子类可重写
     */
    open fun initData() {}
}
