package com.gyf.immersionbar

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * ImmersionBar under the short names that the screens use: [k] holds the bar settings, [d] applies
 * them, [p] is 2 once a title bar view is set in [k]'s l.
 */
class i_2 private constructor(private val bar: ImmersionBar, @JvmField val a: Activity) {
    @JvmField
    val k = Params(bar.barParams)

    @JvmField
    var p = 0

    @JvmField
    var r = false

    fun d() {
        k.l?.let { bar.titleBar(it) }
        bar.init()
    }

    /** The bar settings: status and navigation bar colours, dark icons, title bar, keyboard. */
    class Params(private val params: BarParams) {
        var a: Int by params::statusBarColor
        var b: Int by params::navigationBarColor
        var f: Boolean by params::statusBarDarkFont
        var g: Boolean by params::navigationBarDarkIcon
        var n: Boolean by params::keyboardEnable
        var o: Int by params::keyboardMode
        var l: View? = null
    }

    companion object {
        @JvmStatic
        fun m(activity: Activity) = i_2(ImmersionBar.with(activity), activity)

        @JvmStatic
        fun n(fragment: Fragment) = i_2(ImmersionBar.with(fragment), fragment.requireActivity())

        @JvmStatic
        fun k(activity: Activity, fixHeight: Int, vararg views: View?) = ImmersionBar.setTitleBar(activity, fixHeight, *views)

        @JvmStatic
        fun j(activity: Activity, fixHeight: Int) = ImmersionBar.setStatusBarView(activity, fixHeight)
    }
}
