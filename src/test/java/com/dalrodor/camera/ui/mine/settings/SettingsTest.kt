/*
 * Exercises the settings screen, and the screens it leads to, against a local backend started
 * before each test. settings() opens SettingFragment from the main screen and returns it with its
 * activity; confirm() clicks a row and taps OK on the confirmation dialog that row raises. The
 * tests cover the version and channel labels, and logout and account deletion, each of which posts
 * its event on the ActivityHelper bus, clears the stored token and launches another activity. They
 * also cover the update check and an APK download retried after the server is stopped, plus the
 * about and permissions pages. Teardown stops the server and empties FileProvider's static cache.
 */
package com.dalrodor.camera.ui.mine.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.storage.MmkvStore
import app.util.ActivityHelper
import backend.BackendServer
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.VersionEntity
import com.dalrodor.camera.entity.event.LoginOutEvent
import com.dalrodor.camera.entity.event.UnsubscribeEvent
import com.dalrodor.camera.ui.dialog.UpdateVersionFragment
import com.dalrodor.camera.ui.mine.Screens.app
import com.dalrodor.camera.ui.mine.Screens.deviceLogin
import com.dalrodor.camera.ui.mine.Screens.follow
import com.dalrodor.camera.ui.mine.Screens.main
import com.dalrodor.camera.ui.mine.Screens.open
import com.dalrodor.camera.ui.mine.Screens.phoneLogin
import com.dalrodor.camera.ui.mine.Screens.startServer
import com.dalrodor.camera.ui.mine.Screens.until
import com.dalrodor.camera.ui.mine.about.AboutFragment
import com.dalrodor.camera.ui.mine.authority.AuthorityFragment
import com.dalrodor.camera.utils.CacheDirectories
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before fun server() = startServer()
    @After
    fun stop() {
        BackendServer.stop()
        // FileProvider caches each authority's folders statically; the next test has other folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Opening through main() puts the fragment inside a host activity; single() fails the test if
     * the fragment is missing or appears twice.
     */
    private fun settings(): Pair<Activity, SettingFragment> = open(main(), SettingFragment::class.java)
        .let { it to (it as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single() }

    private fun SettingFragment.confirm(row: View) {
        row.performClick()
        // The dialog is added asynchronously, so the helper waits for it before looking it up, and
        // single() requires exactly one dialog at a time.
        until { childFragmentManager.fragments.any { it is DialogFragment } }
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.findViewById<View>(R.id.tv_ok).performClick()
    }

    @Test
    fun settingsShowVersionAndChannel() {
        deviceLogin()
        val (_, f) = settings()
        assertEquals("1.0.0", f.binding.versionNameText.text)
        assertEquals("当前渠道：default", f.binding.channelText.text)
        // With a device login the logout row stays hidden, so nextButton is not visible here.
        assertTrue(f.binding.nextButton.visibility != View.VISIBLE)
    }

    @Test
    fun logoutCallsTheServerClearsTheLoginAndOpensLogin() {
        phoneLogin("13800000001")
        // The test observer subscribes before the click, so the one event that logout posts is
        // captured.
        val events = ActivityHelper.getInstance().toObservable(LoginOutEvent::class.java).test()
        val (screen, f) = settings()
        f.confirm(f.binding.nextButton)
        // The settings activity finishing signals that logout has completed; only then are the
        // event, the token and the next activity checked.
        until { screen.isFinishing }
        events.assertValueCount(1)
        // "x-token" is the key the login is stored under, and null means it was removed.
        assertNull(MmkvStore.getString("x-token"))
        val login = shadowOf(screen).nextStartedActivity
        assertEquals("com.dalrodor.camera.activity.LoginActivity", login.component!!.className)
        assertTrue(login.getBooleanExtra("loggedIn", false))
    }

    @Test
    fun deletionDestroysTheUserAndPostsUnsubscribeOnTheBus() {
        deviceLogin()
        val events = ActivityHelper.getInstance().toObservable(UnsubscribeEvent::class.java).test()
        val (screen, f) = settings()
        // Deletion also ends with a finished screen and a cleared token, but it lands on the
        // launcher instead of the login screen.
        f.confirm(f.binding.unsubscribeText)
        until { screen.isFinishing }
        events.assertValueCount(1)
        assertNull(MmkvStore.getString("x-token"))
        assertEquals("com.dalrodor.camera.activity.LauncherActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun updateSaysUpToDateOrDownloadsRetriesAndOffersTheInstall() {
        deviceLogin()
        val (screen, f) = settings()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // Setting the installed version equal to the server's makes the check report up to date;
        // resetting it to 1.0.0 below makes the server's 1.0.1 newer.
        info.versionName = BackendServer.VERSION
        f.binding.updateText.performClick()
        until { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }

        info.versionName = "1.0.0"
        f.binding.updateText.performClick()
        until { f.childFragmentManager.fragments.any { it is UpdateVersionFragment } }
        val dialog = f.childFragmentManager.fragments.filterIsInstance<UpdateVersionFragment>().single()
        assertEquals("发现新版本", dialog.binding.tvUpdateTitle.text)
        assertEquals("修复已知问题，提升稳定性", dialog.binding.tvUpdateDesc.text)
        // The version line holds the version, two spaces, then a size ending in B.
        assertTrue(dialog.binding.tvVersionName.text.startsWith("1.0.1  ") && dialog.binding.tvVersionName.text.endsWith("B"))
        assertEquals(View.VISIBLE, dialog.binding.ivCancel.visibility)

        // With the server stopped, the first download fails and the button turns into its retry
        // label; restarting on the same port lets the retry reach the same URL.
        BackendServer.stop()
        dialog.binding.updateBtn.performClick()
        until { dialog.binding.updateBtn.text == "下载失败,点击重试" }
        BackendServer.start(BackendServer.port())
        dialog.binding.updateBtn.performClick()
        var install: Intent? = null
        // Polls until an activity is started and keeps it; that activity is the installer intent.
        until { shadowOf(screen).nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The APK is shared through the app's own FileProvider authority, not through a file URI.
        assertEquals("${app.packageName}.fileprovider", install!!.data!!.authority)
        assertEquals("100%", dialog.binding.tvProgress.text)
        assertEquals("立即安装", dialog.binding.updateBtn.text)
    }

    @Test
    fun updateWhosePackageTheServerDoesNotHaveFailsAndSavesNothing() {
        // A URL the server has no file for, handed straight to the dialog without any update
        // check.
        val version = VersionEntity().apply { url = "http://127.0.0.1:${BackendServer.port()}/download/gone.apk" }
        val dialog = UpdateVersionFragment().apply { arguments = bundleOf("versionEntity" to version) }
        dialog.show((main() as FragmentActivity).supportFragmentManager, null)
        until { dialog.isResumed }
        dialog.binding.updateBtn.performClick()
        until { dialog.binding.updateBtn.text == "下载失败,点击重试" }
        // A failed download leaves no partial file in the download folder.
        assertFalse(File(CacheDirectories.getInstance().downloadDir, "gone.apk").exists())
    }

    @Test
    fun aboutShowsTheVersionNameAndLogo() {
        val (screen, f) = settings()
        f.binding.aboutText.performClick()
        val about = (follow(screen) as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AboutFragment>().single()
        assertEquals("1.0.0", about.binding.tvVersionCode.text)
        // createdFromResId shows which resource the logo was loaded from.
        assertEquals(R.mipmap.about_logo_today, shadowOf(about.binding.ivLogo.drawable).createdFromResId)
    }

    @Test
    fun permissionsPageOpensEachPolicyInTheBrowser() {
        val (screen, f) = settings()
        f.binding.authorityText.performClick()
        val page = follow(screen)
        val b = ((page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AuthorityFragment>().single()).binding
        // Each policy row is clicked in turn, and the URL handed to the browser activity is
        // reduced to its last path segment for comparison.
        val urls = listOf(b.tvYh, b.tvYs, b.tvQx, b.tvQd, b.tvMl).map {
            it.performClick()
            shadowOf(page).nextStartedActivity.also {
                assertEquals("com.example.base.browser.BrowserActivity", it.component!!.className)
            }.getStringExtra("arg_url")!!.substringAfterLast('/')
        }
        assertEquals(listOf("user.html", "provacy.html", "limits.html", "shareList.html", "sdkList.html"), urls)
    }
}
