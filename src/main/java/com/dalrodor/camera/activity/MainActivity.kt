/*
 * Hosts MainFragment and makes back a two-step exit: the first press shows a toast, and a second
 * press within 1.5 seconds finishes the activity.
 */
package com.dalrodor.camera.activity

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.R
import com.dalrodor.camera.ui.main.MainFragment
import com.example.base.ui.BaseActivity

class MainActivity : BaseActivity() {
    private var lastBackPressTime: Long = 0
    override fun createContentFragment(): Fragment {
        return MainFragment()
    }
    fun handleBackPress() {
        val currentTime = System.currentTimeMillis()
        // Example: a first press at 10,000 ms with a last time of 0 gives a gap of 10,000 > 1500,
        // so it toasts and records the time; a press at 11,000 gives a gap of 1000 and finishes. A
        // gap of exactly 1500 also finishes.
        if (currentTime - lastBackPressTime > 1500) {
            ToastUtils.showShort(this, getString(R.string.exit_app))
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Through the dispatcher on every API level: Android 13+ calls an app's own
        // OnBackInvokedCallback only when the manifest sets android:enableOnBackInvokedCallback.
        onBackPressedDispatcher.addCallback(this) { handleBackPress() }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Replaces whatever super stored under this key with null.
        outState.putParcelable("android:support:fragments", null)
    }
}
