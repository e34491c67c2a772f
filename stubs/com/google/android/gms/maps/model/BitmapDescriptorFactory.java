// Stand-in for Google's marker icon factory.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

	public static final float HUE_BLUE = 240.0f;

	/**
	 * Resource is never loaded here.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor();
	}
}
