/*
 * Static get and put helpers over one private preferences file, opened by name from the given
 * context on each call. Every put writes synchronously with commit() before it returns. Each
 * getter returns the given default when its key is absent.
 */
package com.example.testshare;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings, all kept in one preferences file.
 */
public class HelperSharedPreferences {

	private static final String PREFS_NAME = "QiblaPrefs";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getSharedPreferencesInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putSharedPreferencesInt(Context context, String key, int value) {
		// commit() blocks until the value is written. A read made right after this put, from any
		// screen using this file, therefore sees the new value.
		prefs(context).edit().putInt(key, value).commit();
	}

	public static boolean getSharedPreferencesBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putSharedPreferencesBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static String getSharedPreferencesString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putSharedPreferencesString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void putSharedPreferencesLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}
}
