/*
 * Checks PrayerTimeActivity under Robolectric, with the default time zone forced to Cairo and the
 * static coordinates set to Cairo's for each test; the zone is restored afterwards. times reads
 * the five rows and converts each 12-hour time to minutes after midnight;
 * NavigationAndSettingsTest uses it too. The test checks that the times rise in order and compares
 * the noon prayer with a solar noon worked out by hand. It then switches to winter and expects
 * every time to be 60 minutes earlier. Finally it wipes the place from memory, runs the splash's
 * onCreate and expects both the place and the winter choice to come back.
 */
package com.solnedex.qibla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import classes.UserConfig;

import com.example.testshare.HelperSharedPreferences;
import com.solnedex.application.Constants;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Prayer times for Cairo today; summer/winter shifts them; the choice and place survive a restart. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeActivityTest {
	private static final double LAT = 30.0444, LNG = 31.2357;
	private static final int[] NAMES = { R.string.fajer, R.string.dohor, R.string.aser,
			R.string.maghreb, R.string.esha };
	/**
	 * Captured when the instance is built, before setUp changes the zone, so tearDown can put the
	 * original back for other tests.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() {
		TimeZone.setDefault(TimeZone.getTimeZone("Africa/Cairo"));
		Constants.LATITUDE = LAT;
		Constants.LONGTITUDE = LNG;
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** Minutes after midnight of the five rows, checking each row's name. */
	static int[] times(PrayerTimeActivity a) {
		ListView list = (ListView) a.findViewById(R.id.list_prayer);
		assertEquals(5, list.getAdapter().getCount());
		int[] t = new int[5];
		for (int i = 0; i < 5; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(a.getString(NAMES[i]), text(row, R.id.ar_name));
			String[] hm = text(row, R.id.time).split(":");
			// %12 turns hour 12 into 0, so "12:15" PM gives 0*60+15+720 = 735, and "5:04" AM gives
			// 304.
			t[i] = Integer.parseInt(hm[0]) % 12 * 60 + Integer.parseInt(hm[1])
					+ (text(row, R.id.txt_prayer_time_am).trim().equals("PM") ? 720 : 0);
		}
		return t;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTodaysTimesSeasonShiftsThemAndRestartKeepsChoiceAndPlace() {
		PrayerTimeActivity a = Robolectric.setupActivity(PrayerTimeActivity.class);
		int[] summer = times(a);
		for (int i = 1; i < 5; i++)
			assertTrue("order at " + i, summer[i - 1] < summer[i]);
		// Solar noon by hand: summer time is Cairo's UTC+2 plus one hour; simple equation of time.
		double b = 2 * Math.PI * (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 81) / 364;
		// b is in radians, and the equation of time comes out in minutes.
		double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
		// 720 + 180 minutes of offset, minus 4 minutes per degree east (31.2357*4 ≈ 124.9), minus
		// eot. That is about 775 − eot minutes, with a tolerance of 3 minutes.
		assertEquals(12 * 60 + 3 * 60 - LNG * 4 - eot, summer[1], 3);

		a.findViewById(R.id.radioShatawi).performClick();
		assertEquals("shatawi", HelperSharedPreferences.getSharedPreferencesString(a, "TimeType", ""));
		int[] winter = times(a);
		for (int i = 0; i < 5; i++)
			assertEquals(summer[i] - 60, winter[i]);

		// Restart: the process's memory is gone; the splash reads the place back from the XML config.
		Constants.LATITUDE = Constants.LONGTITUDE = 0;
		// Zeroing the singleton as well means the coordinates asserted below cannot come from this
		// in-memory object.
		UserConfig.getSingleton().setLatitude("0");
		UserConfig.getSingleton().setLongitude("0");
		// Only create() runs, and that is enough for the splash to reload the place.
		Robolectric.buildActivity(SplashScreen.class).create();
		assertEquals(LAT, Constants.LATITUDE, 1e-9);
		assertEquals(LNG, Constants.LONGTITUDE, 1e-9);
		PrayerTimeActivity again = Robolectric.setupActivity(PrayerTimeActivity.class);
		assertTrue(((RadioButton) again.findViewById(R.id.radioShatawi)).isChecked());
		// After the restart the list must show the same winter times as before.
		assertArrayEquals(winter, times(again));
	}
}
