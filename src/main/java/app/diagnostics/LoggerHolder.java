/*
 * Exposes one shared MessageLogger, created when this class initializes.
 */
package app.diagnostics;

public abstract class LoggerHolder {

	public static final MessageLogger logger = new MessageLogger();
}
