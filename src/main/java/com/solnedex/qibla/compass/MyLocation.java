package com.solnedex.qibla.compass;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One-off position lookup: listens on the enabled GPS and network providers and hands the first
 * fix to the result; when none comes within 20 seconds, the newest last known location is handed
 * on instead, if there is one.
 */
public class MyLocation {

	private static final long TIMEOUT = 20000;

	private LocationManager lm;
	private LocationResult locationResult;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns false when neither provider is enabled, so no location will come.
	 */
	public boolean getLocation(Context context, LocationResult result) {
		locationResult = result;
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!gpsEnabled && !networkEnabled)
			return false;
		if (gpsEnabled)
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
		if (networkEnabled)
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
		// The timeout runs on the main looper, so the fallback always reaches the result on the
		// main thread.
		handler.postDelayed(getLastLocation, TIMEOUT);
		return true;
	}

	private final LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			// Cancels the timeout first, so gotLocation is not called a second time with a last
			// known fix.
			handler.removeCallbacks(getLastLocation);
			// Both providers share this listener, so removing it stops both; whichever answers
			// first wins.
			lm.removeUpdates(this);
			locationResult.gotLocation(location);
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	private final Runnable getLastLocation = new Runnable() {
		public void run() {
			// Stops listening before the fallback, so a late fix cannot follow it.
			lm.removeUpdates(listener);
			Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Location net = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// The newer of the two fixes wins.
			Location best = gps == null || (net != null && net.getTime() > gps.getTime()) ? net : gps;
			// With no last known fix at all, gotLocation is never called and the caller gets no
			// signal.
			if (best != null)
				locationResult.gotLocation(best);
		}
	};

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
