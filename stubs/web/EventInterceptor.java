// Stands in for AgentWeb's EventInterceptor (AgentWeb, not served here).
package web;

/**
 * Declares no methods here, while AgentWeb's EventInterceptor declares event().
 */
public interface EventInterceptor {}
