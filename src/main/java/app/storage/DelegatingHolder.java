/*
 * Concrete CallbackBase that passes a DeviceInfo to the base constructor.
 */
package app.storage;

import app.diagnostics.CallbackBase;
import app.diagnostics.DeviceInfo;

public final class DelegatingHolder extends CallbackBase {
	public DelegatingHolder(DeviceInfo deviceInfo) {
		super(deviceInfo);
	}
}
