/*
 * Builds on the binding and ViewModel base with a title bar, transparent system bars, a lazily
 * created subscription bag and handlers for the ViewModel's error, loading and finish events. The
 * title bar is taken from the root view's direct children. It becomes the activity's support
 * action bar with a black back arrow and is offset by the status bar height. Tearing down the view
 * dismisses the loading dialog and disposes subscriptions. onResume and onDestroy try SDK
 * initialisation first.
 */
package com.example.base.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.example.base.R
import com.example.base.dialog.LoadingDialog
import com.example.base.viewmodel.BaseViewModel
import com.example.base.widget.TitleBar
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.tracking.appComponent
import app.tracking.initialize
import app.tracking.logChunked

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : VBFragment<VB, VM>() {
    /**
     * Created on the first addDisposable and dropped in onDestroyView, so a disposable added after
     * that goes into a fresh bag.
     */
    var disposables: CompositeDisposable? = null
    var loadingDialog: LoadingDialog? = null
    var titleBar: TitleBar? = null

    val statusBarColor: Int = android.R.color.transparent
    val navigationBarColor: Int = android.R.color.transparent

    override fun setupToolbar() {
        // Going through onBackPressedDispatcher lets registered back callbacks intercept back
        // before the activity handles it.
        titleBar?.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun initTitleBar() {
        // Only direct children of the root are searched. Without a TitleBar this stays null, and
        // the support action bar is then cleared.
        titleBar = (binding.root as ViewGroup).children.firstOrNull {
            it is TitleBar
        } as TitleBar?
        (requireActivity() as AppCompatActivity).setSupportActionBar(titleBar)

        // 改变返回箭头的颜色
        val backIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)?.apply {
            val color = ContextCompat.getColor(requireContext(), android.R.color.black)

            // SRC_ATOP paints the drawable's opaque pixels black and keeps its shape.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(backIcon)

        val hostActivity = requireActivity()
        val views = arrayOf<View?>(titleBar)

        ImmersionBar.setTitleBar(hostActivity, ImmersionBar.getStatusBarHeight(hostActivity), *views)

        val immersionBar = ImmersionBar.with(this)

        immersionBar.barParams.statusBarColor = ContextCompat.getColor(requireActivity(), statusBarColor)
        immersionBar.barParams.navigationBarColor = ContextCompat.getColor(requireActivity(), navigationBarColor)
        immersionBar.barParams.statusBarDarkFont = true
        if (!OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later()
        }
        immersionBar.barParams.javaClass
        immersionBar.barParams.javaClass
        immersionBar.barParams.navigationBarDarkIcon = false
        immersionBar.barParams.javaClass

        val barParams = immersionBar.barParams
        immersionBar.keyboardEnable(false)
        barParams.keyboardMode = 32
        immersionBar.init()
    }

    fun addDisposable(disposable: Disposable) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    override fun onViewModelReady() {
        // The fragment itself is the owner because this runs from onCreate, before any view
        // lifecycle exists.
        viewModel.errorEvent.observe(this, Observer(ErrorHandler(this)))
        viewModel.loadingEvent.observe(this, Observer(LoadingHandler(this)))
        viewModel.finishEvent.observe(this, Observer(FinishHandler(this)))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The dialog and subscriptions are released with the view, because the fragment itself may
        // outlive it on the back stack.
        loadingDialog?.dismiss()
        loadingDialog = null
        disposables?.dispose()
        disposables = null
    }

    override fun onDestroy() {
        val context = this.getContext()

        try {
            // If initialisation throws, the trace is printed and super.onDestroy still runs before
            // returning. Otherwise the message is logged, and any failure to log is ignored.
            initialize(context)
            appComponent?.javaClass
        } catch (t: Throwable) {
            t.printStackTrace()
            super.onDestroy()
            return
        }

        try {
            logChunked("SDK have not been initialized", Log.ERROR)
        } catch (_: Throwable) {
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val context = this.getContext()

        try {
            // A throw here ends the method after printing the trace; super.onResume has already
            // run.
            initialize(context)
            appComponent?.javaClass
        } catch (t: Throwable) {
            t.printStackTrace()
            return
        }

        try {
            logChunked("SDK have not been initialized", Log.ERROR)
        } catch (_: Throwable) {
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
