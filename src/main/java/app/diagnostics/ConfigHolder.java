/*
 * Plain mutable holder pairing an ActivityHelper with a log strategy.
 */
package app.diagnostics;

import app.util.ActivityHelper;

public final class ConfigHolder {

	public ActivityHelper config;

	public logging.DefaultLogStrategy strategy;
}
