package com.gyf.immersionbar

import android.app.Activity

/** ImmersionBar's bar sizes: [a] is the status bar's height. */
class a_2(activity: Activity) {
    @JvmField
    val a: Int = ImmersionBar.getStatusBarHeight(activity)
}
