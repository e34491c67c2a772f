/*
 * Tests the app's navigation and settings screens under Robolectric by clicking views and reading
 * the intent each click starts from the activity's shadow. It covers the six menu items, the
 * category list leading to its azkar, the settings screen's season dialog, notification timer and
 * azan switch, the two preference headers, and buttons wired in layouts. The settings test reuses
 * PrayerTimeActivityTest.times and sets static coordinates and SharedPreferences. The season
 * choice it saves there is read back by a PrayerTimeActivity built in the same test.
 */
package com.solnedex.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.testshare.HelperSharedPreferences;
import com.solnedex.application.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The menu, category and settings-header joins, the settings dialogs and the layout-bound buttons. */
@RunWith(RobolectricTestRunner.class)
public class NavigationAndSettingsTest {

	/**
	 * getNextStartedActivity pops the oldest queued intent, so each call uses up one start. If
	 * nothing was started it returns null and the chained call throws.
	 */
	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		Qibla_Activity qibla = Robolectric.buildActivity(Qibla_Activity.class).setup().get();
		// The activity fills the empty RoboMenu itself. The loop relies on the items being in the
		// same order as the screens array.
		Menu menu = new RoboMenu(qibla);
		qibla.onCreateOptionsMenu(menu);
		Class<?>[] screens = { PrayerTimeActivity.class, MosqueActivity.class, QuranIndexActivity.class,
				AzkarActivity.class, CategoryScreen.class, FragmentedSettingsActivity.class };
		assertEquals(screens.length, menu.size());
		for (int i = 0; i < screens.length; i++) {
			assertTrue(qibla.onOptionsItemSelected(menu.getItem(i)));
			assertEquals(screens[i].getName(), started(qibla));
		}
	}

	@Test
	public void categoryTapOpensItsAzkar() {
		CategoryScreen cats = Robolectric.buildActivity(CategoryScreen.class).setup().get();
		ListView lst = (ListView) cats.findViewById(R.id.lst_cat_screen);
		// The bundled data has three categories. The one at position 2 sends category id "26",
		// whose list has four rows.
		assertEquals(3, lst.getAdapter().getCount());
		lst.performItemClick(null, 2, 2);
		Intent intent = shadowOf(cats).getNextStartedActivity();
		assertEquals(Ad3eya_list.class.getName(), intent.getComponent().getClassName());
		assertEquals("26", intent.getStringExtra("extra1"));
		// Building the list screen from the captured intent checks that the receiving activity
		// reads the extra back.
		Ad3eya_list azkar = Robolectric.buildActivity(Ad3eya_list.class, intent).setup().get();
		assertEquals(4, ((ListView) azkar.findViewById(R.id.lst_ad3eya_screen)).getAdapter().getCount());
	}

	@Test
	public void settingsShowSavedValuesAndSaveDialogsAndSwitches() {
		Context app = RuntimeEnvironment.getApplication();
		// These are stored before the settings screen is created, so it shows 7 and 5 zero-padded
		// as "07:05".
		HelperSharedPreferences.putSharedPreferencesInt(app, "Hour", 7);
		HelperSharedPreferences.putSharedPreferencesInt(app, "Minute", 5);
		Constants.LATITUDE = 30.0444;
		Constants.LONGTITUDE = 31.2357;
		// Times taken before the season changes, with the default summer setting, to compare with
		// winter later.
		int[] summer = PrayerTimeActivityTest.times(Robolectric.setupActivity(PrayerTimeActivity.class));
		SettingsIslamyatActivity s = Robolectric.buildActivity(SettingsIslamyatActivity.class).setup().get();
		TextView season = (TextView) s.findViewById(R.id.btn_Azan_season);
		TextView timer = (TextView) s.findViewById(R.id.btn_MyNotificationTimer);
		assertEquals("07:05", timer.getText().toString());
		assertEquals(s.getString(R.string.summer), season.getText().toString());

		season.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((RadioButton) d.findViewById(R.id.rd_winter)).setChecked(true);
		d.findViewById(R.id.btn_save).performClick();
		assertEquals("shatawi", HelperSharedPreferences.getSharedPreferencesString(app, "TimeType", ""));
		assertEquals(s.getString(R.string.winter), season.getText().toString());
		// The prayer screen shows the same choice, with times an hour earlier.
		PrayerTimeActivity prayer = Robolectric.setupActivity(PrayerTimeActivity.class);
		assertTrue(((RadioButton) prayer.findViewById(R.id.radioShatawi)).isChecked());
		int[] winter = PrayerTimeActivityTest.times(prayer);
		// Each of the five times is exactly 60 minutes earlier in winter.
		for (int i = 0; i < 5; i++)
			assertEquals(summer[i] - 60, winter[i]);
		season.performClick();
		// Reopening the season dialog must preselect the saved winter choice, and a new settings
		// screen must label it winter too.
		assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rd_winter)).isChecked());
		SettingsIslamyatActivity again = Robolectric.setupActivity(SettingsIslamyatActivity.class);
		assertEquals(s.getString(R.string.winter), ((TextView) again.findViewById(R.id.btn_Azan_season)).getText().toString());

		timer.performClick();
		d = ShadowDialog.getLatestDialog();
		TimePicker tp = (TimePicker) d.findViewById(R.id.timePicker1);
		tp.setCurrentHour(1);
		tp.setCurrentMinute(30);
		d.findViewById(R.id.ok).performClick();
		SharedPreferences prefs = app.getSharedPreferences("QiblaPrefs", 0);
		assertEquals(1, prefs.getInt("Hour", -1));
		assertEquals(30, prefs.getInt("Minute", -1));
		// 1 hour 30 minutes is (1*60+30)*60*1000 = 5,400,000 ms. TimeMiliNext holds that interval,
		// not a clock time.
		assertEquals(5400000L, prefs.getLong("TimeMiliNext", -1));
		assertEquals("01:30", timer.getText().toString());

		ImageButton azan = (ImageButton) s.findViewById(R.id.btn_Azan);
		int[] images = { R.drawable.switch___off_2x, R.drawable.switch___on_2x };
		// The azan switch starts out on. The first click (i=0) stores false with the off image,
		// and the second (i=1) stores true with the on image.
		for (int i = 0; i < 2; i++) {
			azan.performClick();
			assertEquals(i == 1, HelperSharedPreferences.getSharedPreferencesBoolean(app, "Azan", true));
			assertEquals(images[i], shadowOf(azan.getDrawable()).getCreatedFromResId());
		}

		s.findViewById(R.id.txt_info).performClick();
		assertEquals(AboutAppliactionActivity.class.getName(), started(s));
	}

	@Test
	public void settingsHeadersOpenTheirScreens() {
		FragmentedSettingsActivity f = Robolectric.buildActivity(FragmentedSettingsActivity.class).setup().get();
		ListView headers = f.getListView();
		// Header 0 opens the Islamic settings screen and header 1 opens the about screen.
		assertEquals(2, headers.getAdapter().getCount());
		headers.performItemClick(null, 0, 0);
		assertEquals(SettingsIslamyatActivity.class.getName(), started(f));
		headers.performItemClick(null, 1, 1);
		assertEquals(AboutAppliactionActivity.class.getName(), started(f));
	}

	@Test
	public void layoutBoundHeaderButtonsReachOnClick() {
		QuranIndexActivity quran = Robolectric.buildActivity(QuranIndexActivity.class).setup().get();
		quran.findViewById(R.id.btn_info_header).performClick();
		assertEquals(AboutAppliactionActivity.class.getName(), started(quran));
		quran.findViewById(R.id.btn_back).performClick();
		// The back button finishes the activity instead of starting another one.
		assertTrue(quran.isFinishing());

		// No network: the screen shows its dialog instead of searching.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no network the mosque screen skips its search, yet its back button must still
		// finish it.
		MosqueActivity mosque = Robolectric.buildActivity(MosqueActivity.class).setup().get();
		mosque.findViewById(R.id.btn_back).performClick();
		assertTrue(mosque.isFinishing());
	}
}
