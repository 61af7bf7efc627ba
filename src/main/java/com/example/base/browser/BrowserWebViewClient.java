package com.example.base.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.AgentWebView;

import kotlin.text.StringsKt;

import middleware.ChainedWebViewClient;
import middleware.ExecutorProvider;
import webview.ReceivedTitleState;

/**
 * One client serving two hosts. The field kind selects the behaviour, and host must match it,
 * because the methods cast host to BrowserActivity or AgentWebView according to kind.
 */
public final class BrowserWebViewClient extends ChainedWebViewClient {
  /** 0: client of a {@link BrowserActivity}, 1: client of an {@link AgentWebView}. */
  public int kind;

  public final KeyEvent.Callback host;

  public BrowserWebViewClient(BrowserActivity BrowserActivity) {
    this.kind = 0;
    this.host = BrowserActivity;
  }

  public BrowserWebViewClient(AgentWebView AgentWebView) {
    this.kind = 1;
    this.host = AgentWebView;
  }

  /**
   * The int argument is ignored; this behaves exactly like the single-argument AgentWebView
   * constructor.
   */
  public BrowserWebViewClient(AgentWebView webView, int i) {
    this(webView);
  }

  @Override
  public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
    // Only AgentWebView hosts reset title state; other hosts just defer to the parent.
    switch (this.kind) {
      case 1:
        {
          super.onPageStarted(webView, str, bitmap);
          AgentWebView agentWebView = (AgentWebView) this.host;
          int agentWebViewFlag = AgentWebView.c;
          // Cleared at every page start, so onPageFinished can tell whether a title arrived during
          // this load.
          agentWebView.receivedTitleState.titleReceived = false;
          return;
        }
      default:
        super.onPageStarted(webView, str, bitmap);
        return;
    }
  }

  @Override
  public final void onPageFinished(WebView webView, String str) {
    switch (this.kind) {
      case 1:
        {
          super.onPageFinished(webView, str);
          Object obj = this.host;
          ReceivedTitleState titleState = ((AgentWebView) obj).receivedTitleState;
          // Report the title of the current history entry if none was received while loading.
          if (!titleState.titleReceived && (WebChromeClient) titleState.chromeClient != null) {
            String str2;
            WebBackForwardList copyBackForwardList;
            try {
              // A NullPointerException here is treated as having no history, so no title is
              // reported.
              copyBackForwardList = webView.copyBackForwardList();
            } catch (NullPointerException e) {
              String str3 = ExecutorProvider.TAG;
              copyBackForwardList = null;
            }
            // An empty list or a current index of -1 skips reporting.
            if (copyBackForwardList != null
                    && copyBackForwardList.getSize() > 0
                    && copyBackForwardList.getCurrentIndex() >= 0
                    && copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex()) != null) {
              WebHistoryItem itemAtIndex =
                      copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex());
              str2 = itemAtIndex.getTitle();
              ((WebChromeClient) titleState.chromeClient).onReceivedTitle(webView, str2);
            }
          }
          String str4 = ExecutorProvider.TAG;
          return;
        }
      default:
        super.onPageFinished(webView, str);
        return;
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
    // Only BrowserActivity hosts divert links; AgentWebView hosts leave every URL to the parent
    // client.
    switch (this.kind) {
      case 0:
        {
          Uri url;
          if (webResourceRequest != null) {
            url = webResourceRequest.getUrl();
          } else {
            url = null;
          }
          boolean handled = false;
          boolean isHttp;
          if (url != null) {
            String scheme = url.getScheme();
            if (scheme != null) {
              isHttp = StringsKt.startsWith(scheme, "http", false);
            } else {
              isHttp = false;
            }
          } else {
            isHttp = false;
          }
          // A null request, a null URL or a URL without a scheme makes isHttp false, so it takes
          // the external-app path.
          if (isHttp) {
            handled = super.shouldOverrideUrlLoading(webView, webResourceRequest);
          } else {
            // Other schemes are handed to an external app.
            if (webView != null) {
              webView.stopLoading();
            }
            // Once an app opens the link the web view leaves it; any exception from startActivity,
            // including one caused by a null URL, is swallowed, and the method then returns false.
            try {
              ((BrowserActivity) this.host).startActivity(new Intent("android.intent.action.VIEW", url));
              handled = true;
            } catch (Exception e) {
              // No app can open the link.
            }
          }
          return handled;
        }
      default:
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
  }
}
