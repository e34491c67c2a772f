package com.solnedex.qibla;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.solnedex.application.GlobalActions;
import com.solnedex.delegate.AppDelegate;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the app's screens: sets the layout given to the constructor, holds the interstitial
 * and the database delegate, and gives the action bar the menu that opens each screen.
 */
public class BaseActivity extends ActionBarActivity {

	// Screens the menu opens, in the order of R.array.nav_items.
	private static final Class<?>[] SCREENS = { PrayerTimeActivity.class,
			MosqueActivity.class, QuranIndexActivity.class, AzkarActivity.class,
			CategoryScreen.class, FragmentedSettingsActivity.class };

	private int layoutId;
	public InterstitialAd interstitial;
	public AppDelegate dbHandler;

	/**
	 * Android builds activities through a no-argument constructor, so each subclass must pass its
	 * layout from its own no-argument constructor.
	 */
	public BaseActivity(int layoutId) {
		this.layoutId = layoutId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		dbHandler = AppDelegate.getAppDelegateInstance();
		// The ad is created but not loaded here; displayInterstitial does nothing until something
		// loads it.
		interstitial = new InterstitialAd(this);
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] titles = getResources().getStringArray(R.array.nav_items);
		for (int i = 0; i < titles.length; i++) {
			// Each item's id is its index in nav_items. An entry past the end of SCREENS falls
			// through to the super call.
			menu.add(Menu.NONE, i, i, titles[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() >= 0 && item.getItemId() < SCREENS.length) {
			// The current screen stays open beneath the new one.
			GlobalActions.goToActivityWithoutFinish(this, SCREENS[item.getItemId()]);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
