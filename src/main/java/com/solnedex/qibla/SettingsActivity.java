package com.solnedex.qibla;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Base of the settings screens: after the platform set-up, onCreate() lets a subclass add its
 * own preferences.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the platform set-up, so a subclass adds preferences to a ready screen.
		onCreate();
	}

	/**
	 * Does nothing by default.
	 */
	protected void onCreate() {
	}
}
