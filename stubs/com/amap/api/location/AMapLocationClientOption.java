// Stand-in for the AMap location SDK (not served here): how a location is asked for.
package com.amap.api.location;

public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Battery_Saving, Device_Sensors, Hight_Accuracy
	}

	AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
	boolean onceLocation;
	boolean onceLocationLatest;

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		this.mode = mode;
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean once) {
		this.onceLocation = once;
		return this;
	}

	public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
		this.onceLocationLatest = latest;
		return this;
	}
}
