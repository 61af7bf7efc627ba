package com.gyf.immersionbar

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * An ImmersionBar whose settings the screens fill in field by field: [barSettings] holds the status
 * and navigation bar colours, dark icons, title bar view and keyboard settings, [init] applies them.
 * [fitsStatusBarType] (2 once a title bar view is set) and [keyboardTempEnable] are the screens' own
 * marks; the bar takes both from [barSettings] when [init] runs.
 */
class ImmersionBarBuilder private constructor(private val bar: ImmersionBar, @JvmField val ownerActivity: Activity) {
    @JvmField
    val barSettings: BarParams = bar.barParams

    @JvmField
    var fitsStatusBarType = 0

    @JvmField
    var keyboardTempEnable = false

    fun init() {
        barSettings.titleBarView?.let { bar.titleBar(it) }
        bar.init()
    }

    companion object {
        @JvmStatic
        fun forActivity(activity: Activity) = ImmersionBarBuilder(ImmersionBar.with(activity), activity)

        @JvmStatic
        fun forFragment(fragment: Fragment) = ImmersionBarBuilder(ImmersionBar.with(fragment), fragment.requireActivity())
    }
}
