// Stands in for AgentWeb's MiddlewareWebChromeBase (AgentWeb, not served here): a WebChromeClient in a chain, handing calls on to its delegate.
package middleware;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.just.agentweb.AgentWebView;

public abstract class ChainedChromeClient extends WebChromeClient {
  public WebChromeClient delegate;
  public ChainedChromeClient next;

  /** Hands the page's title on down the chain; at its end the title becomes the title of the WebView's activity. */
  protected void handleReceivedTitle(WebView view, String title) {
    if (view instanceof AgentWebView) ((AgentWebView) view).receivedTitleState.titleReceived = true;
    if (delegate != null) delegate.onReceivedTitle(view, title);
    else if (view.getContext() instanceof Activity) ((Activity) view.getContext()).setTitle(title);
  }
}
