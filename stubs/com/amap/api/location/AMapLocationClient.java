// Stand-in for the AMap location SDK (not served here): hands on to Android's LocationManager for the fix and
// to Geocoder for its address.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
	private static boolean privacyShown;
	private static boolean privacyAgreed;

	private final Context context;
	private final LocationManager manager;
	private final Handler main = new Handler(Looper.getMainLooper());
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;
	private LocationListener updates;

	public AMapLocationClient(Context context) throws Exception {
		if (!privacyShown || !privacyAgreed) {
			throw new Exception("The privacy policy was not shown and agreed to (updatePrivacyShow, updatePrivacyAgree)");
		}
		this.context = context.getApplicationContext();
		this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static void updatePrivacyShow(Context context, boolean contains, boolean shown) {
		privacyShown = contains && shown;
	}

	public static void updatePrivacyAgree(Context context, boolean agreed) {
		privacyAgreed = agreed;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		stopLocation();
		Location latest = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location known = manager.getLastKnownLocation(provider);
				if (known != null && (latest == null || known.getTime() > latest.getTime())) {
					latest = known;
				}
			}
			if (latest != null && option.onceLocationLatest) {
				deliver(latest);
				if (option.onceLocation) {
					return;
				}
			}
			// AMap's high-accuracy mode combines GPS with network positioning; here every mode but
			// Battery_Saving listens to GPS alone, and to the passive provider when GPS is off.
			String provider = option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
					? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
			if (!manager.getProviders(true).contains(provider)) {
				provider = LocationManager.PASSIVE_PROVIDER;
			}
			updates = location -> {
				deliver(location);
				if (option.onceLocation) {
					stopLocation();
				}
			};
			// Updates come as often as the provider sends them, with no spacing; AMap's client
			// spaces continuous fixes by the option's interval, two seconds unless set.
			manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
		} catch (SecurityException e) {
			report(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION));
		}
	}

	/** Finds the fix's address off the main thread, then reports on it. */
	private void deliver(Location location) {
		new Thread(() -> {
			Address place = null;
			try {
				List<Address> found = new Geocoder(context, Locale.CHINA)
						.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					place = found.get(0);
				}
			} catch (Exception ignored) {
				// No address: the fix is reported without one.
			}
			Address address = place;
			// The fix's latitude and longitude stay as the platform gave them, in WGS-84; AMap's
			// own fixes inside mainland China are in GCJ-02.
			main.post(() -> report(new AMapLocation(location, address)));
		}, "amap-geocoder").start();
	}

	private void report(AMapLocation location) {
		if (listener != null) {
			listener.onLocationChanged(location);
		}
	}

	public void stopLocation() {
		if (updates != null) {
			manager.removeUpdates(updates);
			updates = null;
		}
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}
}
