// A stand-in for GooglePlayServicesUtil: Play services are never available here.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return 1; // service missing
	}
}
