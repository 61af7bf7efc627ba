/*
 * Abstract base whose constructor accepts a GlobalConfig and discards it.
 */
package app.diagnostics;

public abstract class CallbackBase {

	public CallbackBase(GlobalConfig globalConfig) {
	}
}
