/*
 * A broadcast receiver whose onReceive does nothing on delivery, carrying a helper that reports
 * whether the device screen is on.
 */
package com.solnedex.qibla;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.Display;

import com.google.android.gms.ads.InterstitialAd;

public class Alarm extends BroadcastReceiver
{   
	private InterstitialAd interstitial;
	 @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    }
	    
	    /**
	     * Method to check if the screen is on or off.
	     * @param context 
	     * @return true if any display is on.
	     */
	    public boolean isScreenOn(Context context) {
	        boolean screenOn = false;
	        // From KitKat Watch on, every display is checked, and any display not in STATE_OFF
	        // counts as on. Older versions fall back to the deprecated PowerManager.isScreenOn.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
	            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
	            for (Display display : dm.getDisplays()) {
	                if (display.getState() != Display.STATE_OFF) {
	                    screenOn = true;
	                }
	            }
	        } else {
	            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	            @SuppressWarnings("deprecation")
	            boolean on = pm.isScreenOn();
	            screenOn= on;
	        }
	        return screenOn;
	    }
}
