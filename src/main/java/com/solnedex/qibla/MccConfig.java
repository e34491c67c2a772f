/*
 * Shared static strings that name page modes and page animations. PageAnimation has no initial
 * value, so it stays null until something sets it.
 */
package com.solnedex.qibla;

public class MccConfig {
	
	public static String PageMode="VERTICALL_SCROLL";
	public static String PageModeVer="VERTICALL_SCROLL";
	public static String PageModeSINGLE_PAGE="SINGLE_PAGE";
	
	public static String PageAnimation;
	public static String PageAnimation_CURL="CURLER_DYNAMIC";
	public static String PageAnimation_Hor="SLIDER";
	public static String PageAnimation_Non="NONE";

}
