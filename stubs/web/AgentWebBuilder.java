// Stands in for AgentWeb's AgentBuilder (AgentWeb, not served here): what the screen asks of its web page.
package web;

import android.app.Activity;
import android.view.ViewGroup;
import middleware.ChainedChromeClient;
import middleware.ChainedWebViewClient;

public class AgentWebBuilder {
  public final Activity activity;
  public ViewGroup webParent;
  public ViewGroup.LayoutParams layoutParams;
  public boolean useDefaultIndicator;
  public ChainedChromeClient chromeClientHeader;
  public ChainedChromeClient chromeClientTail;
  public ChainedWebViewClient webViewClientHeader;
  public ChainedWebViewClient webViewClientTail;
  /** 0: built for an activity, 1: for a fragment. */
  public int tag;

  public AgentWebBuilder(Activity activity) {
    this.activity = activity;
  }
}
