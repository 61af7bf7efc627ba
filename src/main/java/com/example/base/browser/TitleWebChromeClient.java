/*
 * Passes each page title the WebView reports straight to handleReceivedTitle with the same view
 * and title.
 */
package com.example.base.browser;

import android.webkit.WebView;

import middleware.ChainedChromeClient;

public final class TitleWebChromeClient extends ChainedChromeClient {
  @Override
  public final void onReceivedTitle(WebView view, String title) {
    handleReceivedTitle(view, title);
  }
}
