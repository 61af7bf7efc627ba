/*
 * Drives the account-binding screen end to end against a local backend. Setup starts the server,
 * logs in as a device user, reloads the profile, opens BindAccountFragment from the main screen
 * and waits until the ID row is filled. The phone test walks the bind-phone dialog through a
 * rejected short number, the send-code countdown, a wrong code and then the right code read from
 * the server. The WeChat test feeds WXEntryActivity the intent the fragment started, then a
 * refusal. Every asynchronous result is polled through until rather than assumed.
 */
package com.dalrodor.camera.ui.mine.bind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.dalrodor.camera.manager.UserManager
import com.dalrodor.camera.ui.dialog.BindPhoneFragment
import com.dalrodor.camera.ui.mine.Screens.app
import com.dalrodor.camera.ui.mine.Screens.deviceLogin
import com.dalrodor.camera.ui.mine.Screens.main
import com.dalrodor.camera.ui.mine.Screens.open
import com.dalrodor.camera.ui.mine.Screens.startServer
import com.dalrodor.camera.ui.mine.Screens.until
import com.dalrodor.mswmkca.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindAccountTest {
    private lateinit var screen: Activity
    private lateinit var f: BindAccountFragment

    /** A device user's bind screen, opened from the drawer once the profile is loaded. */
    @Before
    fun open() {
        startServer()
        deviceLogin()
        // Clearing the cached user first means the wait below can only pass on the profile
        // loadUser fetches, not on one left over from an earlier test.
        UserManager.user.value = null
        UserManager.loadUser()
        screen = open(main(), BindAccountFragment::class.java)
        f = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BindAccountFragment>().single()
        // The ID row reads "ID:" followed by the user id, so more than three characters means the
        // id has arrived.
        until { f.binding.tvId.text.length > 3 }
    }

    @After fun stop() = BackendServer.stop()

    @Test
    fun profileShowsTheUserAndABoundPhoneMasked() {
        val user = UserManager.getUser()!!
        // The two unbound rows are the phone status and then the WeChat status, in the order the
        // list is built.
        assertEquals(listOf(user.name, "ID:${user.user_id}", "普通用户", "未绑定", "未绑定"),
            with(f.binding) { listOf(tvNickName, tvId, tvType, tvPhoneBindStatus, tvBindWxStatus).map { it.text.toString() } })

        f.binding.bindPhoneLayout.performClick()
        until { f.childFragmentManager.fragments.any { it is BindPhoneFragment } }
        val d = f.childFragmentManager.fragments.filterIsInstance<BindPhoneFragment>().single().binding
        // Seven digits is too short for a phone number, so tapping send only shows the toast and
        // requests no code.
        d.edPhone.setText("1381234")
        d.tvSendCode.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        d.edPhone.setText("13812345678")
        d.tvSendCode.performClick()
        // The countdown starting at 60s, with the button disabled, shows that the server accepted
        // the code request.
        until { d.tvSendCode.text == "60s" }
        assertFalse(d.tvSendCode.isEnabled)
        val code = BackendServer.lastCode("13812345678")!!
        // Picks a code that surely differs from the real one, so the wrong-code toast is
        // guaranteed whatever the server generated.
        d.edCode.setText(if (code == "000000") "111111" else "000000")
        d.phoneLoginBtn.performClick()
        until { ShadowToast.getTextOfLatestToast() == "验证码错误" }

        d.edCode.setText(code)
        d.phoneLoginBtn.performClick()
        // The bound number is shown masked: the first three and last four digits are kept and the
        // middle four are starred.
        until { f.binding.tvPhoneBindStatus.text == "138****5678" }
    }

    @Test
    fun weChatBindsThroughTheAuthCodeAndARefusalSaysSo() {
        f.binding.bindWxLayout.performClick()
        // Replays the intent that the click started into WXEntryActivity; the bound status that
        // follows shows the backend accepted the auth result.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        until { f.binding.tvBindWxStatus.text == "已绑定" }

        // A denied SendAuth response, packed into an intent's extras the way the SDK delivers it,
        // must produce a toast that ends with its errStr.
        val refused = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED; errStr = "用户拒绝" }
        val answer = Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also { refused.toBundle(it) })
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        assertEquals("授权出错，用户拒绝", ShadowToast.getTextOfLatestToast())
    }
}
