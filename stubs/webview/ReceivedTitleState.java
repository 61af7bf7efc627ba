// Stands in for AgentWeb's AgentWebView.FixedOnReceivedTitle (AgentWeb, not served here): whether the page's title arrived, and who hears it.
package webview;

import android.webkit.WebChromeClient;

public class ReceivedTitleState {
  public boolean titleReceived;
  public WebChromeClient chromeClient;
}
