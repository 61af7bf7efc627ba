/*
 * Shows a web page in an AgentWeb container, taking the title and URL from the "arg_title" and
 * "arg_url" extras. onCreate sets transparent immersive system bars. It appends this activity's
 * chrome and web view clients to the builder's client chains and loads the URL through a
 * PreAgentWebBuilder, which onNewIntent reuses for new pages. A back press first leaves fullscreen
 * video, then goes back in web history, and only then closes the activity. onDestroy tears down
 * the WebView on the main thread.
 */
package com.example.base.browser

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.example.base.R
import com.example.base.widget.TitleBar
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar
import preload.PreAgentWebBuilder
import web.AgentWeb
import web.AgentWebBuilder
import web.BackPressHandler
import web.EventInterceptor
import web.VideoImpl

class BrowserActivity : AppCompatActivity() {
    /**
     * Lazy because intent is only available after construction. The value is read once, so
     * onNewIntent reads the extras directly instead.
     */
    private val titleArg = lazy { intent.getStringExtra("arg_title") }
    private val urlArg = lazy { intent.getStringExtra("arg_url") }

    private val chromeClient = TitleWebChromeClient()
    private val webViewClient = BrowserWebViewClient(this)

    /**
     * Both are assigned in onCreate. onNewIntent, onBackPressed and onDestroy rely on onCreate
     * having run.
     */
    private lateinit var mPreAgentWeb: PreAgentWebBuilder
    private lateinit var mAgentWeb: AgentWeb


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mvvm_activity_browser)
        // Transparent system bars
        val immersionBar = ImmersionBar.with(this)
        immersionBar.keyboardEnable(false)
        immersionBar.barParams.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        val navigationColor = ContextCompat.getColor(this, android.R.color.transparent)
        val colorParams = immersionBar.barParams
        colorParams.navigationBarColor = navigationColor
        colorParams.statusBarDarkFont = false
        immersionBar.barParams.navigationBarDarkIcon = false
        immersionBar.barParams.keyboardMode = 32
        immersionBar.init()
        setSupportActionBar(findViewById<Toolbar>(R.id.mTitleBar))
        // This indicator is replaced further down by the black-tinted ic_back drawable.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.mvvm_ic_close_black)
        title = titleArg.value

        val builder = AgentWebBuilder(this)
        val webParent = findViewById<ViewGroup>(R.id.content)
        builder.webParent = webParent
        builder.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        builder.useDefaultIndicator = true
        // Append the clients to the builder's delegate chains
        if (builder.chromeClientHeader == null) {
            builder.chromeClientTail = chromeClient
            builder.chromeClientHeader = chromeClient
        } else {
            val chromeTail = builder.chromeClientTail
            chromeTail.delegate = chromeClient
            chromeTail.next = chromeClient
            builder.chromeClientTail = chromeClient
        }
        if (builder.webViewClientHeader == null) {
            builder.webViewClientTail = webViewClient
            builder.webViewClientHeader = webViewClient
        } else {
            val clientTail = builder.webViewClientTail
            clientTail.delegate = webViewClient
            clientTail.next = webViewClient
            builder.webViewClientTail = webViewClient
        }
        // Builder tag 1 needs a parent view, so a missing content ViewGroup fails here before any
        // AgentWeb is built.
        if (builder.tag == 1 && webParent == null) {
            throw NullPointerException("ViewGroup is null,Please check your parameters .")
        }
        // ready() must run before go(). go returns the AgentWeb that back handling and onDestroy
        // use later.
        val preAgentWeb = PreAgentWebBuilder(AgentWeb(builder))
        preAgentWeb.ready()
        mPreAgentWeb = preAgentWeb

        mAgentWeb = mPreAgentWeb.go(urlArg.value)

        // SRC_ATOP paints black over the icon's own pixels, so it shows as solid black whatever
        // its drawn colors.
        val tintableBackIcon = ContextCompat.getDrawable(this, R.drawable.ic_back)
        tintableBackIcon?.colorFilter =  PorterDuffColorFilter(
            ContextCompat.getColor(this, android.R.color.black),
            PorterDuff.Mode.SRC_ATOP
        )

        supportActionBar?.setHomeAsUpIndicator(tintableBackIcon)

        // Fit the title bar to the status bar height
        val titleBarViews = arrayOf<View>(findViewById(R.id.mTitleBar))
        // The bars are transparent and content draws beneath them, so the title bar is fitted to
        // the status bar height.
        ImmersionBar.setTitleBar(this, ImmersionBar.getStatusBarHeight(this), *titleBarViews)
        // The platform's status_bar_height dimen is looked up by name. When it is not found, the
        // identifier is 0 and the height falls back to 0.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        ImmersionBar.setStatusBarView(this, if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0)
        val statusBar = ImmersionBar.with(this)
        statusBar.barParams.statusBarDarkFont = true
        if (!OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later()
        }
        statusBar.init()
    }



    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Fires when title is assigned, as in onCreate and onNewIntent, and mirrors the text into the
     * TitleBar.
     */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TitleBar>(R.id.mTitleBar)?.setTitle(title);
    }

    /**
     * Reuses the existing web container. With no extras nothing changes, and a missing key passes
     * null on.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let {
            title = it.getString("arg_title")
            mPreAgentWeb.go(it.getString("arg_url"))
        }
    }

    override fun onBackPressed() {
        val agentWeb = mAgentWeb
        // The back-press handler is built lazily on the first press. It uses the video as
        // interceptor when none is set and the video is a VideoImpl.
        if (agentWeb.eventHandler == null) {
            val webView = agentWeb.webCreator.webView
            var interceptor: EventInterceptor? = agentWeb.eventInterceptor
            if (interceptor == null) {
                val video = agentWeb.video
                if (video is VideoImpl) {
                    interceptor = video
                    agentWeb.eventInterceptor = interceptor
                }
            }
            agentWeb.eventHandler = BackPressHandler(webView, interceptor, 2)
        }
        val handler = agentWeb.eventHandler
        var handled = false
        // Leave the fullscreen video first, then go back in the web history
        val interceptor = handler.interceptor
        if (interceptor != null) {
            val video = interceptor as VideoImpl
            // A non-null customView means a fullscreen video is showing, and leaving it consumes
            // this press.
            if (video.customView != null) {
                video.hideCustomView()
                handled = true
            }
        }
        if (!handled) {
            val webView = handler.webView
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                handled = true
            }
        }
        // Only when neither video nor history handled the press does the default behaviour close
        // the activity.
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Timers are resumed before teardown. The WebView is dismantled only on the main thread:
        // it is blanked, stopped, detached, its clients and tag cleared, and it is destroyed last,
        // since a destroyed WebView can no longer be used.
        mAgentWeb.webLifeCycle.run {
            webView?.resumeTimers()
            webView?.run {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    this.loadUrl("about:blank")
                    this.stopLoading()

                    if (this.handler != null) {
                        this.handler.removeCallbacksAndMessages(null);
                    }

                    this.removeAllViews()

                    (this.parent as? ViewGroup)?.removeView(this);

                    this.setWebChromeClient(null)
                    this.setWebViewClient(null)

                    this.setTag(null)

                    this.clearHistory()

                    this.destroy()
                }
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
