// Stands in for AgentWeb's AgentWebView (AgentWeb, not served here): an android.webkit.WebView that keeps its chrome client's title state.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import webview.ReceivedTitleState;

public class AgentWebView extends WebView {
  public static int c;
  public final ReceivedTitleState receivedTitleState = new ReceivedTitleState();

  public AgentWebView(Context context) {
    super(context);
  }

  @Override
  public void setWebChromeClient(WebChromeClient client) {
    receivedTitleState.chromeClient = client;
    super.setWebChromeClient(client);
  }
}
