// Stand-in for the Alipay SDK's H5 web window (closed SDK): a title bar with back and refresh buttons, a progress bar and a web view.
package com.alipay.sdk.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.MoreButtonHandler;

public class H5WebWindow extends LinearLayout {
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final View backButton;
    public final View refreshButton;
    public final ProgressBar progressView;
    public final Flags progressFlags = new Flags();
    /** The stack that shows this window. */
    public WebWindowStack windowStack;
    public MoreButtonHandler buttonHandler;
    private final TextView title;
    private final WebView webView;

    public H5WebWindow(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        backButton = new ImageView(activity);
        title = new TextView(activity);
        refreshButton = new ImageView(activity);
        bar.addView(backButton);
        bar.addView(title);
        bar.addView(refreshButton);
        progressView = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        webView = new WebView(activity);
        addView(bar);
        addView(progressView);
        addView(webView);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public WebView getWebView() {
        return webView;
    }

    public View getRefreshButton() {
        return refreshButton;
    }

    public TextView getTitle() {
        return title;
    }

    /** Loads a URL; a javascript: one runs in the page. */
    public void loadPageUrl(String url) {
        webView.loadUrl(url);
    }

    /** Releases the web view once the window is gone. */
    public void destroyWebView() {
        webView.destroy();
    }

    /** Whether the window shows its loading progress. */
    public static final class Flags {
        public boolean showProgress = true;
    }
}
