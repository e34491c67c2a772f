/*
 * Drives Qibla_Activity with Robolectric's shadow location and sensor managers. The first test
 * seeds the app-rater prefs with five launches and a first launch four days ago. It launches once
 * with GPS off and expects a settings dialog and no rating prompt. It launches again with GPS on
 * and a Cairo fix and expects the rating prompt. It then feeds Riyadh fixes and an orientation
 * reading and checks the arrow's position, bearing, azimuth and drawing. Last, it destroys both
 * activities and expects no location listeners to remain. The second test checks ScreenSizeUtil's
 * resize on an 800-pixel-high display.
 */
package com.solnedex.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solnedex.qibla.compass.DirectionImageView;
import com.solnedex.qibla.compass.ScreenSizeUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** The compass follows GPS fixes and the heading; GPS off asks for settings; the rate prompt waits. */
@RunWith(RobolectricTestRunner.class)
public class QiblaCompassTest {

	/**
	 * Builds a GPS fix at the given position, stamped with the current time.
	 */
	private static Location fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	/**
	 * Both points are passed longitude first, then latitude, in the order this call gives them to
	 * calculateAngle.
	 */
	private static double toMecca(DirectionImageView v) {
		return DirectionImageView.calculateAngle(v.getCurrentLongitude(), v.getCurrentLatitude(),
				v.getTargetLongitude(), v.getTargetLatitude());
	}

	@Test
	public void arrowFollowsFixAndHeading_gpsOffOpensSettings_ratePromptAfterThreshold() {
		Application app = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The shadow sensor manager needs this sensor registered before the activity looks up an
		// orientation sensor.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(orientation);
		// commit writes the prefs at once, before the activities read them. With five launches
		// already counted, the next launch is the 6th.
		app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 5)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 86400000L).commit();

		// 6th launch, GPS off: the enable dialog opens location settings; no rate prompt yet
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<Qibla_Activity> off = Robolectric.buildActivity(Qibla_Activity.class).setup();
		Qibla_Activity qibla = off.get();
		// No alert dialog yet means the rating prompt was not shown on this launch.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Dialog gps = ShadowDialog.getLatestDialog();
		assertTrue(gps.isShowing());
		gps.findViewById(R.id.enable).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(qibla).getNextStartedActivityForResult().intent.getAction());
		assertFalse(gps.isShowing());

		// 7th launch, GPS on with a last fix in Cairo: the rate prompt shows, the arrow starts from Cairo
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Simulated before the second launch, so this fix is the last known location when the
		// activity starts.
		shadowOf(lm).simulateLocation(fix(30.0444, 31.2357));
		ActivityController<Qibla_Activity> on = Robolectric.buildActivity(Qibla_Activity.class).setup();
		qibla = on.get();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		DirectionImageView arrow = (DirectionImageView) qibla.findViewById(R.id.directionImageView);
		assertNotNull(arrow.getDrawable());
		assertEquals(30.0444, arrow.getCurrentLatitude(), 1e-9);
		// Bearing from Cairo to the target in degrees, within half a degree.
		assertEquals(135.2, toMecca(arrow), 0.5); // south-east

		// GPS fixes in Riyadh: the first starts MyLocation's lookup, the next answers it
		shadowOf(lm).simulateLocation(fix(24.7136, 46.6753));
		// Idling between the two fixes runs the callbacks the first fix posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(lm).simulateLocation(fix(24.7136, 46.6753));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(24.7136, arrow.getCurrentLatitude(), 1e-9);
		assertEquals(46.6753, arrow.getCurrentLongitude(), 1e-9);
		// Westward bearings come out negative here.
		assertEquals(-115.7, toMecca(arrow), 0.5); // west-south-west

		// a heading from the orientation sensor reaches the view, which still draws
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
				.setValues(new float[] { 90f, 0f, 0f }).setTimestamp(1L).build());
		// The first sensor value, 90, reaches the view unchanged as its azimuth.
		assertEquals(90f, arrow.getAzimuth(), 0f);
		// Drawing into a 200x200 bitmap checks that the view draws with the new heading without
		// throwing.
		arrow.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));

		// closing both screens leaves no location listener once MyLocation's lookup has timed out
		off.pause().stop().destroy();
		on.pause().stop().destroy();
		// Advancing the main looper 20 seconds lets the lookup's timeout fire, which removes its
		// listener.
		ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void relativeLayoutResizeOnAn800PixelScreenKeepsTheLayoutInPlace() {
		Qibla_Activity qibla = Robolectric.buildActivity(Qibla_Activity.class).setup().get();
		// The display height is changed after setup, so the resize must read the current height.
		shadowOf(qibla.getWindowManager().getDefaultDisplay()).setHeight(800);
		RelativeLayout box = new RelativeLayout(qibla);
		((ViewGroup) qibla.findViewById(R.id.directionImageView).getParent()).addView(box,
				new LinearLayout.LayoutParams(100, 100));
		ScreenSizeUtil.ChangeRelativeLayoutSize(qibla, box, R.layout.activity_qibla);
		// On an 800-pixel display the box is resized to a height of 550.
		assertEquals(550, box.getLayoutParams().height);
		// The box must still be attached inside the activity's window after the resize.
		assertSame(qibla.getWindow().getDecorView(), box.getRootView());
	}
}
