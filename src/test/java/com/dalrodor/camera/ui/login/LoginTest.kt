/*
 * Drives LoginActivity's LoginFragment against one BackendServer for the whole class, so codes and
 * tokens issued in one test stay on the server for the next. Each test gets a fresh screen and a
 * fresh subscriber to LoginSuccessEvent. Refusals are read from the latest toast, and successes
 * from the finishing activity, the event count and what the server then reports for the user.
 * Phone login needs tvAgree and WeChat login tvAgreeWx; the WeChat round trip is closed by handing
 * the started intent to WXEntryActivity.
 */
package com.dalrodor.camera.ui.login

import android.content.Intent
import android.os.Looper
import app.network2.ApiClient
import app.storage.MmkvStore
import app.util.ActivityHelper
import backend.BackendServer
import com.dalrodor.camera.activity.LoginActivity
import com.dalrodor.camera.entity.event.LoginSuccessEvent
import com.dalrodor.camera.entity.event.PayStatusEnum
import com.dalrodor.camera.entity.event.PayStatusEvent
import com.dalrodor.camera.entity.event.WxLoginEvent
import com.dalrodor.mswmkca.wxapi.WXEntryActivity
import com.dalrodor.mswmkca.wxapi.WXPayEntryActivity
import com.example.base.browser.BrowserActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Created with the instance, before the screen below is built, so every LoginSuccessEvent the
     * screen posts in this test is counted.
     */
    private val logins = ActivityHelper.getInstance().toObservable(LoginSuccessEvent::class.java).test()
    private val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
    private val activity = screen.get()
    private val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    private val b = fragment.binding

    /** Runs the main looper until [done], waiting up to 10 s for the server's replies. */
    private fun await(done: () -> Boolean) {
        // 500 passes of 20 ms give about 10 s of real time for the server's replies before it
        // fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * A refusal means the toast shows the message, the screen stays open and no login event was
     * posted.
     */
    private fun assertRefused(message: String) {
        await { ShadowToast.getTextOfLatestToast() == message }
        assertFalse(activity.isFinishing)
        logins.assertNoValues()
    }

    /** The bus outlives the screen: a screen left open would answer the next test's events. */
    @After
    fun closeScreen() {
        screen.pause().stop().destroy()
    }

    @Test
    fun phoneLoginWithTheIssuedCode() {
        val phone = "13800138000"
        // Agreeing first, so the empty-phone check is what refuses the next tap.
        b.tvAgree.performClick()
        b.tvSendCode.performClick()
        assertRefused("请输入手机号")
        b.edPhone.setText(phone)
        b.tvSendCode.performClick()
        // A timestamp and a disabled send button show the server accepted the request.
        await { fragment.codeTimestamp.isNotEmpty() && !b.tvSendCode.isEnabled }
        // Picks a code that cannot match: 000000 unless the server issued exactly that, then
        // 111111; for example, an issued 000000 makes the test send 111111.
        b.edCode.setText("000000".takeIf { it != BackendServer.lastCode(phone) } ?: "111111")
        b.phoneLoginBtn.performClick()
        assertRefused("验证码错误")
        b.edCode.setText(BackendServer.lastCode(phone))
        b.phoneLoginBtn.performClick()
        await { activity.isFinishing }
        logins.assertValueCount(1)
        // Phone login stores role "2", where the device login stores "1".
        assertEquals("2", MmkvStore.getString("x-role"))
        assertEquals(true, MmkvStore.getBoolean("loginStatus"))
        assertEquals(phone, runBlocking { ApiClient.getService().getUser() }.data.phone)
        com.dalrodor.camera.ui.mine.Screens.deviceLogin() // the next launch's device login keeps this user
        await { com.dalrodor.camera.manager.LoginManager.loginStatus.value?.role == "2" }
    }

    @Test
    fun wechatLogin() {
        // ivWxLogin switches the form to WeChat mode, whose agreement and login button are
        // separate views.
        b.ivWxLogin.performClick()
        b.tvAgreeWx.performClick()
        b.wxLoginBtn.performClick()
        // The login button's intent is taken from the application's shadow and given to
        // WXEntryActivity as the reply it would receive.
        val answer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        await { activity.isFinishing }
        logins.assertValueCount(1)
        assertTrue(runBlocking { ApiClient.getService().getUser() }.data.unionid.isNotEmpty())
    }

    @Test
    fun agreementLinksModeAndClose() {
        // The stored token before the refused taps; it must be unchanged after them.
        val token = MmkvStore.getString("x-token")
        b.edPhone.setText("13800138001")
        b.edCode.setText("123456")
        b.phoneLoginBtn.performClick()
        assertRefused("请先阅读并同意用户协议和隐私政策")
        b.ivWxLogin.performClick()
        b.wxLoginBtn.performClick()
        assertRefused("请先阅读并同意用户协议和隐私政策")
        assertEquals(token, MmkvStore.getString("x-token"))
        b.tvPolicyWx.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals("https://app.example/static/policy/provacy.html", page.getStringExtra("arg_url"))
        // A second tap on ivWxLogin returns to phone mode, shown by which login button is visible.
        b.ivWxLogin.performClick()
        assertTrue(b.phoneLoginBtn.isShown && !b.wxLoginBtn.isShown)
        b.tvProtocol.performClick()
        assertEquals("https://app.example/static/policy/user.html", shadowOf(activity).nextStartedActivity.getStringExtra("arg_url"))
        b.ivCloseLogin.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wechatCallbacksPostTheirEvents() {
        val pays = ActivityHelper.getInstance().toObservable(PayStatusEvent::class.java).test()
        val codes = ActivityHelper.getInstance().toObservable(WxLoginEvent::class.java).test()
        // Each intent carries only the extras the callback activities read; the pay one must yield
        // PAY_SUCCESS and the other only a toast, with no WxLoginEvent.
        val paid = Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0)
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, paid).setup().get().isFinishing)
        assertEquals(PayStatusEnum.PAY_SUCCESS, pays.values().single().payStatus)
        val cancelled = Intent().putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", -2)
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, cancelled).setup().get().isFinishing)
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast())
        codes.assertNoValues()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Once per class, not per test: the issued codes and users must outlive single tests.
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = BackendServer.stop()
    }
}
