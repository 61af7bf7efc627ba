// Stands in for AgentWeb's EventHandlerImpl (AgentWeb, not served here): the WebView and interceptor that a back press goes to.
package web;

import android.webkit.WebView;

public class BackPressHandler {
  public final WebView webView;
  public final EventInterceptor interceptor;

  public BackPressHandler(WebView webView, EventInterceptor interceptor, int mode) {
    this.webView = webView;
    this.interceptor = interceptor;
  }
}
