/*
 * Drives MainActivity's MainFragment after freshStart, with BackendServer stopped after each test.
 * The drawer rows start their screens through an intent naming the fragment class; the header
 * follows loginStatus and falls back to the default name once logged out. The camera permission is
 * explained by PermissFragment, asked for, and a denial shows the failure tip. Sharing and
 * customer service start WXEntryActivity with values from the server, and the skin toggle is
 * stored so a re-run of onCreate keeps it.
 */
package com.dalrodor.camera.ui.main

import com.dalrodor.camera.freshStart
import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import app.storage.MmkvStore
import app.util.ActivityHelper
import backend.BackendServer
import com.dalrodor.camera.R
import com.dalrodor.camera.activity.MainActivity
import com.dalrodor.camera.common.BaseApplication
import com.dalrodor.camera.entity.event.LoginSuccessEvent
import com.dalrodor.camera.manager.LoginManager
import com.dalrodor.camera.ui.dialog.PermissFragment
import com.dalrodor.camera.ui.mine.bind.BindAccountFragment
import com.dalrodor.camera.ui.mine.settings.SettingFragment
import com.dalrodor.mswmkca.wxapi.WXEntryActivity
import config.AppConfigReader
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen's shell and what its drawer offers, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private lateinit var activity: MainActivity

    @Before
    fun server() {
        freshStart()
    }

    @After
    fun stop() = BackendServer.stop()

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper while the server and the coroutines answer. */
    private fun until(done: () -> Boolean) {
        // 400 passes of 25 ms sleep plus 25 ms of looper time give about 10 s of real time, then
        // the final assertTrue reports a timeout.
        repeat(400) { if (done()) return; Thread.sleep(25); idle(25) }
        assertTrue(done())
    }

    private fun start(): MainFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    }

    /**
     * Peeks rather than takes the application's next started intent, so until can call it
     * repeatedly; it returns null unless that intent targets WXEntryActivity.
     */
    private fun startedWeChat() = shadowOf(app).peekNextStartedActivity()?.takeIf { it.component?.className == WXEntryActivity::class.java.name }

    @Test
    fun drawerOpensLoginUpdatesAndBackTwiceExits() {
        val f = start()
        f.cameraView.binding.moreImage.performClick()
        repeat(10) { idle(50); f.binding.drawerLayout.computeScroll() } // the drawer's slide, frame by frame
        assertTrue(f.binding.drawerLayout.isDrawerOpen(GravityCompat.END))
        f.binding.tvSettings.performClick()
        // Each row starts its activity with fragment_class_name naming the screen to show.
        assertEquals(SettingFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra("fragment_class_name"))
        f.binding.tvBindAccount.performClick()
        assertEquals(BindAccountFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra("fragment_class_name"))

        until { LoginManager.loginStatus.value != null } // the device login that the screen's start asks for
        // The event makes the header reload from loginStatus, which the device login has filled.
        ActivityHelper.getInstance().post(LoginSuccessEvent())
        until { f.binding.tvNickName.text == LoginManager.loginStatus.value!!.name }

        // The first back press only warns with the exit toast; the second finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun headerShowsTheUserThenTheDefaultName() {
        LoginManager.login {}
        until { LoginManager.loginStatus.value != null }
        val f = start()
        val name = LoginManager.loginStatus.value!!.name
        until { f.binding.tvNickName.text == name }
        // The ID is the name without its 用户 prefix: a name 用户123 shows ID:123.
        assertEquals("ID:" + name.removePrefix("用户"), f.binding.tvUserId.text)

        LoginManager.logout()
        idle()
        assertEquals(app.getString(R.string.default_user_name), f.binding.tvNickName.text)
        assertEquals(View.GONE, f.binding.tvUserId.visibility) // the old user's ID goes
    }

    @Test
    fun explainsThenAsksAndARefusalShowsItsMessage() {
        // Starts with the camera not refused, so the explanation dialog shows before any request.
        MmkvStore.put(false, "refuse_camera")
        val f = start()
        val dialog = f.childFragmentManager.fragments.filterIsInstance<PermissFragment>().single()
        assertEquals(View.VISIBLE, dialog.binding.cameraLayout.visibility)
        dialog.binding.nextBtn.performClick()
        idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.requestedPermissions)
        // The denial is fed back with the request's own code and permissions, as the system would
        // answer.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(View.VISIBLE, f.cameraView.binding.cameraTipText.visibility)
        assertEquals(app.getString(R.string.start_camera_fail), f.cameraView.binding.cameraTipText.text)
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), f.storagePermissions) // Android 13+
    }

    @Test
    fun sharesTheConfiguredLinkToWeChatAndAnEmptyConfigSaysSo() {
        val f = start()
        until { LoginManager.loginStatus.value != null }
        f.binding.tvShare.performClick()
        val intent = startedWeChat()!!
        assertEquals(LoginManager.loginStatus.value!!.config!!.wxShareEntity!!.link, intent.getStringExtra("_wxwebpageobject_webpageUrl"))
        // Handing the share intent to WXEntryActivity plays WeChat's reply, which shows
        // share_success.
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast())

        // With no login status there is no share config, so the tap only toasts.
        LoginManager.loginStatus.value = null
        f.binding.tvShare.performClick()
        assertEquals(app.getString(R.string.get_share_content_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun opensTheCustomerServiceChatAtTheServersAddress() {
        val f = start()
        f.binding.tvService.performClick()
        until { startedWeChat() != null }
        val intent = startedWeChat()!!
        assertEquals("wwlocalservice", intent.getStringExtra("_wxapi_open_customer_service_chat_corpId"))
        // Both values come from the server, whose port changes each start.
        assertEquals("http://127.0.0.1:${BackendServer.port()}/kf/service", intent.getStringExtra("_wxapi_open_customer_service_chat_url"))
    }

    @Test
    fun skinSwitchesAndSurvivesARestart() {
        val f = start()
        val skin = AppConfigReader.getInstance(app)
        val before = skin.skin
        f.binding.tvChangeSkin.performClick()
        // 3 - before flips between 1 and 2: 1 becomes 2 and 2 becomes 1.
        assertEquals(3 - before, skin.skin)
        // Resetting only the live skin; onCreate then restores the stored one, proving the tap
        // persisted it.
        skin.setSkin(before)
        app.onCreate() // a restart reads the stored choice
        assertEquals(3 - before, skin.skin)
        f.binding.tvChangeSkin.performClick()
        assertEquals(before, skin.skin)
    }
}
