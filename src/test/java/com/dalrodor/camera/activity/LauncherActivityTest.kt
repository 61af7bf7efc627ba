/*
 * Drives LauncherActivity against BackendServer, started and stopped around each test. The first
 * launch shows PrivacyPolicyFragment; agreeing stores isAgree, logs in and starts MainActivity,
 * and a second launch in the same test finds the stored consent and skips the dialog. Disagreeing
 * finishes the launcher without storing consent, and the dialog's single link opens
 * BrowserActivity on the policy page. Activities are created synchronously, while the login runs
 * off the main thread, so the tests poll with a wall-clock bound.
 */
package com.dalrodor.camera.activity

import android.text.Spannable
import android.text.style.ClickableSpan
import app.storage.MmkvStore
import backend.BackendServer
import com.dalrodor.camera.R
import com.dalrodor.camera.ui.dialog.PrivacyPolicyFragment
import com.example.base.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Before
    fun startServer() {
        BackendServer.start()
    }

    @After
    fun stopServer() {
        BackendServer.stop()
    }

    private fun launch(): LauncherActivity {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // 2100 ms of looper time is just past the 2000 ms mark, so anything posted for 2 s has run
        // before the test looks at the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        return activity
    }

    private fun LauncherActivity.dialog() =
        supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyFragment>().firstOrNull()

    /** Lets the login's background call and the splash's 2 s delay run, within a bound. */
    private fun awaitStarted(activity: LauncherActivity) = run {
        // The deadline is real time because the login reply arrives on another thread; each pass
        // sleeps 50 ms and advances the looper 500 ms, and null comes back when nothing started in
        // 8 s, which the caller's class-name assertion then reports.
        val deadline = System.currentTimeMillis() + 8000
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            next = shadowOf(activity).nextStartedActivity
        }
        next
    }

    @Test
    fun firstRunAsksConsentThenLogsInAndRoutesToTheMainScreen() {
        val activity = launch()
        activity.onBackPressed() // the splash holds back
        assertFalse(activity.isFinishing)
        val dialog = activity.dialog()!!
        assertEquals(activity.getString(R.string.agree_txt), dialog.binding.nextBtn.text.toString())
        dialog.binding.nextBtn.performClick()
        // Consent is written at the click itself, before the login or the delay completes.
        assertEquals(true, MmkvStore.getBoolean("isAgree"))
        val next = awaitStarted(activity)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertFalse(MmkvStore.getString("x-token").isNullOrEmpty())

        // A later launch skips the dialog.
        val again = launch()
        assertNull(again.dialog())
        assertEquals(MainActivity::class.java.name, awaitStarted(again)?.component?.className)
    }

    @Test
    fun disagreeingFinishesAndThePolicyLinkOpensTheBrowser() {
        val activity = launch()
        val dialog = activity.dialog()!!
        val content = dialog.binding.tvContent2.text as Spannable
        // single() also asserts that the text carries exactly one clickable span.
        content.getSpans(0, content.length, ClickableSpan::class.java).single().onClick(dialog.binding.tvContent2)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component?.className)
        assertEquals("隐私政策", browser.getStringExtra("arg_title"))
        assertTrue(browser.getStringExtra("arg_url")!!.endsWith("/provacy.html"))

        dialog.binding.tvDisagree.performClick()
        assertTrue(activity.isFinishing)
        // Comparing with true lets both an absent value and false pass.
        assertFalse(MmkvStore.getBoolean("isAgree") == true)
    }
}
