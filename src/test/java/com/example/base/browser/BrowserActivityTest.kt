/*
 * Checks BrowserActivity as ActivityHelper.openBrowser launches it. open() takes the intent that
 * openBrowser started and builds the activity from it, and webView() finds the WebView as the
 * first child of the content container. One test follows the title from the intent and then from
 * the page. The other covers back navigation within the history, closing, and handing non-web
 * links to another app.
 */
package com.example.base.browser

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.util.ActivityHelper
import com.example.base.R
import com.example.base.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    private val url = "https://app.example/static/policy/provacy.html"

    private fun open(): BrowserActivity {
        val app = RuntimeEnvironment.getApplication()
        // openBrowser only starts an intent; the shadow records it, so the activity can be built
        // from that exact intent.
        ActivityHelper.openBrowser(app, "隐私政策", url)
        val started = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(BrowserActivity::class.java, started).setup().get()
    }

    private fun BrowserActivity.webView() = findViewById<ViewGroup>(R.id.content).getChildAt(0) as WebView

    @Test
    fun opensThePageWithItsTitleAndFollowsThePageTitle() {
        val activity = open()
        val webView = activity.webView()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val titleBar = activity.findViewById<TitleBar>(R.id.mTitleBar)
        assertEquals("隐私政策", titleBar.title)

        // Firing the chrome client's onReceivedTitle makes the title bar switch to the page's own
        // title.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "隐私政策 - 第二版")
        assertEquals("隐私政策 - 第二版", titleBar.title)
    }

    @Test
    fun backGoesBackInThePageThenClosesAndOtherSchemesGoToAnotherApp() {
        val activity = open()
        val webView = activity.webView()
        // Two history entries give the web view one step back, so the first back press navigates
        // and the second finishes the activity.
        shadowOf(webView).pushEntryToHistory(url)
        shadowOf(webView).pushEntryToHistory("https://app.example/static/policy/user.html")
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)

        val tel = Uri.parse("tel:10086")
        // A true return means the web view does not load the tel link itself; the link is sent out
        // instead as an ACTION_VIEW intent carrying the same URI.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = tel
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })) // the web view leaves the link to the app
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(tel, next.data)
    }
}
