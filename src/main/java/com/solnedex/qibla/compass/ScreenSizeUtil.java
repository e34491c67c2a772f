/*
 * Resizes a layout or surface for a single screen size. Each method reads the default display's
 * height and changes the view's height only when it is exactly 800 pixels, leaving any other
 * height alone. The new height goes into the LayoutParams object the view already carries.
 */
package com.solnedex.qibla.compass;

import android.app.Activity;
import android.view.Display;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ScreenSizeUtil {

	public static void ChangeLayoutSize(Activity activity,LinearLayout Layout)
	{
		Display display = activity.getWindowManager().getDefaultDisplay(); 
		int ScreenHeight = display.getHeight();
		ViewGroup.LayoutParams params = Layout.getLayoutParams();
		// 800 − 225 gives 575, written into the layout's existing params.
		if(ScreenHeight==800) {
		    params.height = ScreenHeight-225;
	}
	}
	/**
	 * For an 800-pixel screen the height is set to 550 and applied to the given layout, which stays
	 * in place.
	 */
	public static void ChangeRelativeLayoutSize(Activity activity,RelativeLayout Layout,int view)
	{
		Display display = activity.getWindowManager().getDefaultDisplay(); 
		int ScreenHeight = display.getHeight();
		ViewGroup.LayoutParams params = Layout.getLayoutParams();
		if(ScreenHeight==800) {
		    params.height = ScreenHeight-250;
		    Layout.setLayoutParams(params);
	}
	}
	
	public static void ChangeMediaLayoutSize(Activity activity,SurfaceView surface)
	{
		Display display = activity.getWindowManager().getDefaultDisplay(); 
		int ScreenHeight = display.getHeight();
		ViewGroup.LayoutParams params = surface.getLayoutParams();
		// 800 − 40 gives 760 for the surface.
		if(ScreenHeight==800) {
		    params.height = ScreenHeight-40;
	}
	}
	
}
