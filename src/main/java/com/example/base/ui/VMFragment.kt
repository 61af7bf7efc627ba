/*
 * Creates the fragment's ViewModel in onCreate from the first ViewModel type argument of the
 * class's direct generic superclass, then calls onViewModelReady, which runs before any view
 * exists. An annotation on the ViewModel class picks the owner. ACTIVITY shares one instance per
 * class across the activity's fragments, and APPLICATION ties it to the application instance. No
 * annotation, or any other scope, keeps it per fragment.
 */
package com.example.base.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.base.viewmodel.BaseViewModel
import com.example.base.viewmodel.ViewModelScope
import com.example.base.viewmodel.ViewModelScopeAnnotation
import utils.AppContextHolder
import java.lang.reflect.ParameterizedType

/**
 * VMFragment 支持自动绑定 ViewModel 的抽象基类
 */
abstract class VMFragment<VM : BaseViewModel> : Fragment() {
    lateinit var viewModel: VM

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取当前类的泛型参数（即 VM 的实际类型）
        val type = javaClass.genericSuperclass as ParameterizedType
        val args = type.actualTypeArguments

        // 查找第一个 ViewModel 类型参数
        val vmClass: Class<out ViewModel> = args.firstOrNull {
            // A type argument that is itself parameterized is not a Class and fails this cast.
            ViewModel::class.java.isAssignableFrom(it as Class<*>)
        } as Class<ViewModel>? ?: throw RuntimeException("子页面没有传入ViewModel的泛型")

        // 根据 ViewModel 注解中的 scope 判断使用哪个 owner 获取
        val scopeAnnotation = vmClass.getAnnotation(ViewModelScopeAnnotation::class.java)
        val vmScope = scopeAnnotation?.scope

        @Suppress("UNCHECKED_CAST")
        viewModel = when (vmScope) {
            ViewModelScope.ACTIVITY -> {
                // 绑定到 Activity 范围
                ViewModelProvider(requireActivity())[vmClass]
            }

            // This throws when AppContextHolder has no application yet, since init(context) must
            // be called first.
            ViewModelScope.APPLICATION -> {
                // 绑定到 Application 范围
                val application = AppContextHolder.application
                    ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")

                ViewModelProvider(application)[vmClass]
            }

            else -> {
                // 默认绑定到 Fragment 范围
                ViewModelProvider(this)[vmClass]
            }
        } as VM

        // 初始化完成，回调通知子类
        onViewModelReady()
    }

    /**
     * ViewModel 初始化完成时的回调
     * 子类可以重写此方法以在 ViewModel 准备好后执行相关逻辑
     */
    open fun onViewModelReady() {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
