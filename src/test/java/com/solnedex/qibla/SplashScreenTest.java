/*
 * Robolectric test of the launch path: setting up SplashScreen must leave qibla.db with five Quran
 * rows and no location listener. It must start nothing before 3000 ms of main-looper time, then
 * start Qibla_Activity and finish itself. The started intent is then used to set up
 * Qibla_Activity, whose action bar title must be the txt_qibla string.
 */
package com.solnedex.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.solnedex.delegate.AppDelegate;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * README's start command: the launcher creates the database, then lands on
 * Qibla_Activity after its 3-second splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void splashCreatesDatabaseThenOpensQiblaAfterThreeSeconds() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertTrue(splash.getDatabasePath("qibla.db").exists());
		assertEquals(5, AppDelegate.getAppDelegateInstance().getQuranFromTable(splash, "Quran").size());
		// the platform fallback, run at create and resume, leaves no listener behind
		LocationManager lm = (LocationManager) splash.getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

		// Nothing is started by 2900 ms but something is started by 3000 ms, which pins the splash
		// delay inside that last 100 ms window.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(Qibla_Activity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Reusing the started intent gives the activity exactly what the splash sent.
		Qibla_Activity qibla = Robolectric.buildActivity(Qibla_Activity.class, started).setup().get();
		System.out.println("Landed on " + qibla.getClass().getSimpleName() + ": "
				+ qibla.getActionBar().getTitle());
		assertEquals(qibla.getString(R.string.txt_qibla), qibla.getActionBar().getTitle());
	}
}
