// Stands in for AgentWeb's VideoImpl (AgentWeb, not served here): no full-screen video here, so customView stays null.
package web;

import android.view.View;

public class VideoImpl implements EventInterceptor {
  public View customView;

  public void hideCustomView() {
    // This only clears the field, whereas AgentWeb's VideoImpl also takes the full-screen view off
    // screen.
    customView = null;
  }
}
