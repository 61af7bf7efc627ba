// Stand-in for the AMap location SDK (not served here): a location fix with its address.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
	public static final int LOCATION_SUCCESS = 0;
	public static final int ERROR_CODE_FAILURE_LOCATION = 4;
	public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 12;

	private int errorCode = LOCATION_SUCCESS;
	private String address = "";
	private String province = "";
	private String city = "";
	private String cityCode = "";
	private String district = "";

	AMapLocation(Location location, Address place) {
		super(location);
		if (place != null) {
			address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : "";
			province = nonNull(place.getAdminArea());
			city = nonNull(place.getLocality());
			district = nonNull(place.getSubLocality());
			// AMap's city code is the city's telephone area code; here it is the geocoder's postal
			// code instead.
			cityCode = nonNull(place.getPostalCode());
		}
	}

	AMapLocation(int errorCode) {
		super("lbs");
		this.errorCode = errorCode;
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getAddress() {
		return address;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}
}
