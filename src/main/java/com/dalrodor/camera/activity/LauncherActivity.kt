/*
 * Runs the splash screen: it hides the navigation bar, holds every back press, applies the saved
 * skin mode, then after 2 seconds either shows the privacy dialog or moves on. A user who has
 * already agreed is logged in first. Analytics is set up inside the login callback, and only then
 * is LauncherDelayedAction with id 1 posted. Otherwise id 0 is posted, and the dialog's OK path
 * repeats that same login sequence. privacyFragment is lazy, so the dialog is only built when id 0
 * runs.
 */
package com.dalrodor.camera.activity

import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import androidx.activity.addCallback
import androidx.core.os.BuildCompat
import androidx.fragment.app.Fragment
import com.dalrodor.camera.R
import com.dalrodor.camera.manager.LoginManager
import com.dalrodor.camera.ui.dialog.PrivacyPolicyFragment
import com.example.base.ui.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import config.AppConfigReader
import app.storage.MmkvStore
import utils.AppContextHolder

class LauncherActivity : BaseActivity() {
    val privacyFragment = lazy { PrivacyPolicyFragment() }
    override fun createContentFragment(): Fragment {
        return Fragment(R.layout.activity_launcher)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        val barHide = BarHide.FLAG_HIDE_NAVIGATION_BAR
        immersionBar.barParams.barHide = barHide
        if (OSUtils.isEMUI3_x()) {
            // Keep the navigation bar hidden flag in step with the chosen bar mode
            val barParams = immersionBar.barParams
            val current = barParams.barHide
            barParams.hideNavigationBar = current == barHide || current == BarHide.FLAG_HIDE_BAR
        }
        immersionBar.init()
        if (BuildCompat.isAtLeastT()) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokeCallback())
        }
        // Android calls the callback above only when the manifest opts in; this one holds back on every level.
        onBackPressedDispatcher.addCallback(this) {
        }
        val app = AppContextHolder.app ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        // A stored skin index of 0, a missing value or no kv store all fall back to mode 1; a
        // stored 3 gives setMode(3).
        AppConfigReader.getInstance(app).setMode(MmkvStore.kv?.decodeInt("app_skin_index")?.takeIf { it != 0 } ?: 1)
        val isAgree = MmkvStore.getBoolean("isAgree")
        // Anything but a stored true takes the privacy-dialog path.
        if (isAgree == true) {
            LoginManager.login {
                UMConfigure.init(this, "YOUR_UMENG_APPKEY", "default", UMConfigure.DEVICE_TYPE_PHONE, "")
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                window.decorView.postDelayed(LauncherDelayedAction(this, 1), 2000)
            }
        } else {
            window.decorView.postDelayed(LauncherDelayedAction(this, 0), 2000)
        }
    }

    companion object {
        /** What a back press on the splash does: nothing, the splash holds it. */
        const val defaultCode = 0
    }
}
