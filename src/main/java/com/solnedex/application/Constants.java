package com.solnedex.application;

/**
 * Values shared across the screens: the last known position, the running download flag, the
 * screen density and the maps API base address.
 */
public class Constants {

	/**
	 * These are 0 until some screen assigns them, and they last only as long as the process.
	 */
	public static double LATITUDE, LONGTITUDE;
	public static boolean is_downloading = false;
	public static int RESOLUATION;
	public static String MAPS_API_BASE = "https://maps.googleapis.com";
}
