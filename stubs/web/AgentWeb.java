// Stands in for AgentWeb's AgentWeb (not served here): puts an AgentWebView into the builder's parent with the chained clients installed.
package web;

import android.webkit.WebView;
import com.just.agentweb.AgentWebView;

public class AgentWeb {
  public final Holder webCreator;
  public final Holder webLifeCycle;
  public final VideoImpl video = new VideoImpl();
  public EventInterceptor eventInterceptor;
  public BackPressHandler eventHandler;

  /**
   * useDefaultIndicator goes unread here, whereas AgentWeb would add its progress bar to the page.
   */
  public AgentWeb(AgentWebBuilder builder) {
    WebView webView = new AgentWebView(builder.activity);
    builder.webParent.addView(webView, builder.layoutParams);
    webView.setWebChromeClient(builder.chromeClientHeader);
    webView.setWebViewClient(builder.webViewClientHeader);
    webCreator = webLifeCycle = new Holder(webView);
  }

  /** The page's WebView, as AgentWeb's WebCreator and WebLifeCycle hold it. */
  public static final class Holder {
    public final WebView webView;

    Holder(WebView webView) {
      this.webView = webView;
    }
  }
}
