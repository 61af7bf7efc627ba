// Stands in for AgentWeb's PreAgentWeb (AgentWeb, not served here): readies the WebView and loads a URL in it.
package preload;

import web.AgentWeb;

public class PreAgentWebBuilder {
  private final AgentWeb agentWeb;

  public PreAgentWebBuilder(AgentWeb agentWeb) {
    this.agentWeb = agentWeb;
  }

  public PreAgentWebBuilder ready() {
    agentWeb.webCreator.webView.getSettings().setJavaScriptEnabled(true);
    return this;
  }

  public AgentWeb go(String url) {
    if (url != null) agentWeb.webCreator.webView.loadUrl(url);
    return agentWeb;
  }
}
