// Stands in for AgentWeb's log tag holder (AgentWeb, not served here).
package middleware;

public final class ExecutorProvider {
  public static final String TAG = "AgentWeb";

  private ExecutorProvider() {}
}
