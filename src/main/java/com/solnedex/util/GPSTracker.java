package com.solnedex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Device position from the platform LocationManager's last known fixes: GPS first, then the
 * network provider. It registers no listener, so it holds no provider after its screen is gone.
 */
public class GPSTracker {

	private final Context context;
	private boolean canGetLocation = false;
	private Location location;
	private double latitude, longitude;

	public GPSTracker(Context context) {
		this.context = context;
		// Reads the location once, so the getters are ready right after construction. They stay 0
		// when no fix was found.
		getLocation();
	}

	/**
	 * Returns the last known location of GPS, or of the network provider when GPS has none; null
	 * when neither has one. canGetLocation() tells whether either provider is enabled.
	 */
	public Location getLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetwork = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// This only says a provider is enabled; location can still be null.
		canGetLocation = isGPS || isNetwork;
		if (isGPS)
			location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// With both providers disabled, the previous fix is kept and returned.
		if (location == null && isNetwork)
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null)
			onLocationChanged(location);
		return location;
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Asks whether to open the location settings.
	 */
	public void showSettingsAlert() {
		// The context must be an Activity, because the dialog needs a window to show in.
		new AlertDialog.Builder(context)
				.setTitle("GPS")
				.setMessage("GPS is not enabled. Do you want to go to settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}

	private void onLocationChanged(Location l) {
		location = l;
		latitude = l.getLatitude();
		longitude = l.getLongitude();
	}
}
