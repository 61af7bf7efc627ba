/*
 * Adapts a WebView client to one of two hosts, chosen by the constructor and recorded in kind.
 * With an AgentWebView host, it clears the host's title-received flag when a page starts. If no
 * title arrived by the time the page finishes, it reports the current history entry's title to the
 * host's chrome client. With a BrowserActivity host, URLs whose scheme begins with "http" go to
 * the chained client, and other URLs are opened by an external app. Each branch casts host to the
 * type its kind implies.
 */
package com.example.base.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.AgentWebView;

import middleware.ChainedWebViewClient;
import webview.ReceivedTitleState;

public final class BrowserWebViewClient extends ChainedWebViewClient {
  /** 0: client of a {@link BrowserActivity}, 1: client of an {@link AgentWebView}. */
  public int kind;

  public final KeyEvent.Callback host;

  public BrowserWebViewClient(BrowserActivity browserActivity) {
    this.kind = 0;
    this.host = browserActivity;
  }

  public BrowserWebViewClient(AgentWebView hostWebView) {
    this.kind = 1;
    this.host = hostWebView;
  }

  /**
   * The int argument is ignored, so this behaves exactly like the single-argument AgentWebView
   * constructor.
   */
  public BrowserWebViewClient(AgentWebView webView, int i) {
    this(webView);
  }

  @Override
  public final void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
    switch (this.kind) {
      case 1:
        {
          super.onPageStarted(webView, pageUrl, favicon);
          AgentWebView agentWebView = (AgentWebView) this.host;
          int agentWebViewFlag = AgentWebView.c;
          // Clearing the flag per load lets onPageFinished tell whether a title arrived during
          // this load rather than an earlier one.
          agentWebView.receivedTitleState.titleReceived = false;
          return;
        }
      default:
        super.onPageStarted(webView, pageUrl, favicon);
        return;
    }
  }

  @Override
  public final void onPageFinished(WebView webView, String pageUrl) {
    switch (this.kind) {
      case 1:
        {
          super.onPageFinished(webView, pageUrl);
          Object obj = this.host;
          ReceivedTitleState titleState = ((AgentWebView) obj).receivedTitleState;
          // Report the title of the current history entry if none was received while loading.
          if (!titleState.titleReceived && titleState.chromeClient != null) {
            String pageTitle;
            WebBackForwardList backForwardList;
            try {
              // A NullPointerException here is treated the same as having no history, so no title
              // is reported.
              backForwardList = webView.copyBackForwardList();
            } catch (NullPointerException e) {
              backForwardList = null;
            }
            // Guards against an empty list or a missing current entry; for example, size 0 or
            // current index -1 skips the report.
            if (backForwardList != null
                    && backForwardList.getSize() > 0
                    && backForwardList.getCurrentIndex() >= 0
                    && backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()) != null) {
              WebHistoryItem currentItem =
                      backForwardList.getItemAtIndex(backForwardList.getCurrentIndex());
              pageTitle = currentItem.getTitle();
              titleState.chromeClient.onReceivedTitle(webView, pageTitle);
            }
          }
          return;
        }
      default:
        super.onPageFinished(webView, pageUrl);
        return;
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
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
              // The prefix test accepts both "http" and "https": "https" goes to the chained
              // client, while "mailto" or "tel" take the external-app path.
              isHttp = scheme.startsWith("http");
            } else {
              isHttp = false;
            }
          } else {
            isHttp = false;
          }
          if (isHttp) {
            handled = super.shouldOverrideUrlLoading(webView, webResourceRequest);
          } else {
            // Other schemes are handed to an external app.
            if (webView != null) {
              // Stopping the load keeps the web view from trying to render a URL it cannot show.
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
        // AgentWebView hosts leave every URL decision to the chained client.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
  }
}
