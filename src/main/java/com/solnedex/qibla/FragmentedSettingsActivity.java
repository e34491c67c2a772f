/*
 * Builds the settings screen from the preferences_headers XML. The screen is multi-pane only on
 * xlarge screens held in portrait; every other size or orientation gets a single pane.
 */
package com.solnedex.qibla;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceActivity;

import java.util.List;

/**
 * Settings activity that uses Fragments.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FragmentedSettingsActivity extends SettingsActivity {

    @Override
    protected void onCreate() {

    }

    @Override
    public void onBuildHeaders(List<PreferenceActivity.Header> target) {
        loadHeadersFromResource(R.xml.preferences_headers, target);


    }

    @Override
    public boolean onIsMultiPane() {
        Configuration c = getResources().getConfiguration();
        // If the masked size bits do not overlap XLARGE, the method falls through to false.
        if ((c.screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) != 0) {
            return c.orientation == Configuration.ORIENTATION_PORTRAIT;
        }
        return false;
    }
}
