// Stand-in for the Alipay SDK's H5 web window (closed SDK): a title bar with back (a) and refresh (c) buttons, a progress bar (d) and a web view.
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

public class e_2 extends LinearLayout {
    public static final Handler j = new Handler(Looper.getMainLooper());
    public final View a;
    public final View c;
    public final ProgressBar d;
    public final Flags f = new Flags();
    /** The stack that shows this window. */
    public d_2 g;
    public MoreButtonHandler i;
    private final TextView title;
    private final WebView webView;

    public e_2(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        a = new ImageView(activity);
        title = new TextView(activity);
        c = new ImageView(activity);
        bar.addView(a);
        bar.addView(title);
        bar.addView(c);
        d = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        webView = new WebView(activity);
        addView(bar);
        addView(d);
        addView(webView);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public WebView getWebView() {
        return webView;
    }

    public View getRefreshButton() {
        return c;
    }

    public TextView getTitle() {
        return title;
    }

    /** Loads a URL; a javascript: one runs in the page. */
    public void a(String url) {
        webView.loadUrl(url);
    }

    /** Releases the web view once the window is gone. */
    public void b() {
        webView.destroy();
    }

    /** b: whether the window shows its loading progress. */
    public static final class Flags {
        public boolean b = true;
    }
}
