// Stands in for AgentWeb's MiddlewareWebClientBase (AgentWeb, not served here): a WebViewClient in a chain, handing calls on to its delegate.
package middleware;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class ChainedWebViewClient extends WebViewClient {
  public WebViewClient delegate;
  public ChainedWebViewClient next;

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (delegate != null) delegate.onPageStarted(view, url, favicon);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    if (delegate != null) delegate.onPageFinished(view, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    return delegate != null ? delegate.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
  }
}
