/*
 * Shows a splash screen, works out the user's coordinates, prepares the database and then opens
 * Qibla_Activity after a fixed delay. The coordinates live in the static Constants.LATITUDE and
 * Constants.LONGTITUDE, which several paths write in turn: the saved configuration in onCreate,
 * the fused last location when the Google API client connects, and a LocationManager fallback when
 * Play Services is missing or the connection fails. Whichever path writes last wins. The Handler
 * posts the delayed launch, and onDestroy cancels it. The inner AsyncTask parses a JSON payload
 * into two tables and then schedules the launch again.
 */
package com.solnedex.qibla;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import classes.PrayersTimes;
import classes.XmlHandler;

import com.solnedex.application.Constants;
import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.ContentsObBean;
import com.solnedex.delegate.AppDelegate;
import com.solnedex.util.CustomProgressDialog;
import com.example.testshare.HelperSharedPreferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class SplashScreen extends FragmentActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Reassigned to a fresh list each time LongOperation runs.
	 */
	ArrayList<ContentsObBean> jsonContent;
	private Thread splashThread;
	public CustomProgressDialog pg;

	private PendingIntent pendingIntent;
	// LogCat tag
	private static final String TAG = SplashScreen.class.getSimpleName();

	// Location updates intervals in milliseconds
	private static int UPDATE_INTERVAL = 10000; // 10 sec
	private static int FATEST_INTERVAL = 5000; // 5 sec
	private static int DISPLACEMENT = 10; // 10 meters

	// Google API client. Used to fetch last location
	private GoogleApiClient mGoogleApiClient;

	// Location updates flag
	private boolean mRequestingLocationUpdates = false;

	// Represents a geographical location.
	private Location mLastLocation;

	// Stores parameters for requests to the FusedLocationProviderApi.
	private LocationRequest mLocationRequest;

	/**
	 * Set in onCreate; both insert methods need it set before they are called.
	 */
	private AppDelegate dbHandler;

	private Context ctx = this;
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Holds the pending launch Runnable from Start so that onDestroy can remove it.
	 */
	private final Handler handler = new Handler();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash_screen);

		// When Play Services is unavailable, checkPlayServices has already run the LocationManager
		// fallback and mGoogleApiClient stays null, so onStart and onStop skip connect and
		// disconnect.
		if (checkPlayServices()) {
			buildGoogleApiClient();
		}

		Constants.RESOLUATION = GlobalActions.getResoluation(ctx);

		try {
			// The configuration must be loaded before PrayersTimes reads getUserConfig. The
			// coordinates taken from it are only a starting value that later location reads may
			// overwrite.
			XmlHandler.getSingleton().setParameters(getApplicationContext());

			PrayersTimes p = new PrayersTimes(Calendar.getInstance(),
					XmlHandler.getSingleton().getUserConfig());

			Log.v("", "PRAYER Latitude" + p.getLatitude());
			Log.v("", "PRAYER Longtitude" + p.getLongitude());

			Constants.LATITUDE = p.getLatitude();
			Constants.LONGTITUDE = p.getLongitude();

		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (TransformerException e1) {
			e1.printStackTrace();
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// connect is only called in onStart, after onCreate, so this read may find no location.
		// Any failure here is swallowed and the configured coordinates stay.
		displayLocation();
		dbHandler = AppDelegate.getAppDelegateInstance();

		try {
			Log.e("",
					"*********************createDatabase******************************");
			// Creates the database before anything inserts rows. An IOException is only printed
			// and startup goes on.
			dbHandler.createDatabase(ctx);
			Log.e("",
					"*********************createDatabase******************************");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Nothing here shows the dialog; the launch Runnable dismisses it only if something else
		// has shown it.
		pg = CustomProgressDialog.createDialog(SplashScreen.this, "", "");

		showHashKey(ctx);

		TextView txt = (TextView) findViewById(R.id.txt_splash);
		txt.setTypeface(Typeface.createFromAsset(ctx.getAssets(),
				"DroidKufi-Regular.ttf"));

		Start();
	}

	private void Start() {
		// Launches Qibla_Activity after a fixed 3000 ms delay, whether or not a location has been
		// found by then, unless the splash screen is destroyed first.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (pg.isShowing()) {
					pg.dismiss();
				}

				// Resets the stored click counter to 0 on every launch from the splash screen.
				HelperSharedPreferences.putSharedPreferencesInt(ctx,
						"ClickCount", 0);

				// Directly move to Qibla
				int sp = 0;
				Bundle b = new Bundle();
				b.putInt("sp", sp);
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(b);
				intent.setClass(SplashScreen.this, Qibla_Activity.class);
				startActivity(intent);
				// Finishing removes the splash screen from the back stack. The transition override
				// after it sets the fade animations for this switch.
				finish();

				overridePendingTransition(R.anim.activityfadein,
						R.anim.splashfadeout);
			}
		}, 3000);
	}

	/**
	 * Fetches the signing certificates of the hard-coded package name, hashes each one with a
	 * fresh "SHA" MessageDigest and logs the digest in Base64. If the package is not installed or
	 * the algorithm is missing, the method silently logs nothing.
	 */
	public static void showHashKey(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					"com.elrotia.islamyat.view", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.i("KeyHash:",
						"KeyHash:"
								+ Base64.encodeToString(md.digest(),
										Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	/**
	 * Fills values in step with colsAzkar, so value i goes to column i. Insert_Date receives
	 * getLUpdateDate and Update_Date is always an empty string. Insert failures are only printed.
	 */
	public void insertToTable(ContentsObBean data, String TABLE_NAME) {
		String[] colsAzkar = { "Id", "Title", "Description", "Time",
				"Insert_Date", "Update_Date", "Status" };

		String[] values = new String[colsAzkar.length];

		values[0] = "" + data.getId();
		values[1] = data.getTitle();
		values[2] = data.getDescription();
		values[3] = data.getTime();
		values[4] = "" + data.getLUpdateDate();
		values[5] = "";
		values[6] = "" + data.getStatus();

		String[] cols = colsAzkar;

		try {

			dbHandler.insertIntoTable(ctx, TABLE_NAME, cols, values);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same layout as insertToTable but without the Time column, so the indexes shift by
	 * one from Insert_Date on.
	 */
	public void insertToTableMyLife(ContentsObBean data, String TABLE_NAME) {
		String[] colsAzkar = { "Id", "Title", "Description", "Insert_Date",
				"Update_Date", "Status" };

		String[] values = new String[colsAzkar.length];

		values[0] = "" + data.getId();
		values[1] = data.getTitle();
		values[2] = data.getDescription();
		values[3] = "" + data.getLUpdateDate();
		values[4] = "";
		values[5] = "" + data.getStatus();

		String[] cols = colsAzkar;

		try {

			dbHandler.insertIntoTable(ctx, TABLE_NAME, cols, values);

		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * The empty Criteria sets no requirements, and enabledOnly false lets a disabled provider be
	 * chosen. The coordinates come only from that provider's last known fix.
	 */
	@SuppressWarnings("deprecation")
	private void _getLocation() {
		// Get the location manager
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		String bestProvider = locationManager.getBestProvider(criteria, false);
		Location location = locationManager.getLastKnownLocation(bestProvider);

		LocationListener loc_listener = new LocationListener() {

			public void onLocationChanged(Location l) {

			}

			public void onProviderEnabled(String p) {

			}

			public void onProviderDisabled(String p) {

			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

			}
		};
		// Zero time and zero distance ask for every update, but the listener ignores them; only
		// the last known location read below is used, and the listener is removed right after.
		locationManager
				.requestLocationUpdates(bestProvider, 0, 0, loc_listener);
		location = locationManager.getLastKnownLocation(bestProvider);
		locationManager.removeUpdates(loc_listener);
		try {

			Constants.LATITUDE = location.getLatitude();
			Constants.LONGTITUDE = location.getLongitude();

		} catch (NullPointerException e) {
			// -1 for both values marks that no fix was available.
			Constants.LATITUDE = -1;
			Constants.LONGTITUDE = -1;

		}

	}

	/**
	 * Falls back to the platform LocationManager; any exception from it, such as a missing
	 * permission, is discarded and the existing coordinates stay.
	 */
	public void onConnectionFailed(ConnectionResult result) {
		try {
			_getLocation();
		} catch (Exception err) {

		}
	}

	@Override
	public void onConnected(Bundle arg0) {
		displayLocation();
	}

	@Override
	public void onConnectionSuspended(int arg0) {
		// Reconnects at once; onConnected will then read the location again.
		mGoogleApiClient.connect();
	}

	/**
	 * Stores the last known fused location in Constants
	 */
	private void displayLocation() {
		try {
			mLastLocation = LocationServices.FusedLocationApi
					.getLastLocation(mGoogleApiClient);

			// A null result leaves the previous coordinates in place instead of clearing them.
			if (mLastLocation != null) {
				Constants.LATITUDE = mLastLocation.getLatitude();
				Constants.LONGTITUDE = mLastLocation.getLongitude();

			}
		} catch (Exception e) {

		}

	}

	/**
	 * Creating google api client object
	 * */
	protected synchronized void buildGoogleApiClient() {

		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(LocationServices.API)
				.build();
	}

	/**
	 * Method to verify google play services on the device
	 * */
	private boolean checkPlayServices() {
		// Besides returning a result, this has a side effect: when Play Services is not SUCCESS it
		// runs the LocationManager fallback before returning false.
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			_getLocation();
			return false;
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending launch so that Qibla_Activity is not started after the splash screen
		// is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The result is ignored here; only the fallback side effect matters on each resume.
		checkPlayServices();
	}

	/**
	 * For each entry in the "ContentsOb" array, parses a ContentsObBean and routes it by Type: "2"
	 * goes to MyLifeNotification, anything else to Supplications. The inserts run off the main
	 * thread, and onPostExecute schedules the launch.
	 */
	private class LongOperation extends AsyncTask<JSONObject, Void, JSONObject> {
		JSONObject json;

		@Override
		protected JSONObject doInBackground(JSONObject... params) {

			json = params[0];

			jsonContent = new ArrayList<ContentsObBean>();
			Log.v("Law", "content is  :\n" + json);

			try {

				for (int i = 0; i < json.getJSONArray("ContentsOb").length(); i++) {

					ContentsObBean bean = new ContentsObBean();

					bean.setId(json.getJSONArray("ContentsOb").getJSONObject(i)
							.getInt("Id"));

					bean.setTitle(json.getJSONArray("ContentsOb")
							.getJSONObject(i).getString("Title"));

					bean.setDescription(json.getJSONArray("ContentsOb")
							.getJSONObject(i).getString("Description"));

					// Strips every space, so "05 : 30" becomes "05:30" before it is stored.
					bean.setTime(json.getJSONArray("ContentsOb")
							.getJSONObject(i).getString("Time")
							.replace(" ", ""));

					bean.setStatus(json.getJSONArray("ContentsOb")
							.getJSONObject(i).getString("Status"));

					if (json.getJSONArray("ContentsOb").getJSONObject(i)
							.getString("Type").equalsIgnoreCase("2")) {
						// Notification

						insertToTableMyLife(bean, "MyLifeNotification");

					} else {

						insertToTable(bean, "Supplications");

					}

					if (json.getJSONArray("ContentsOb").getJSONObject(i)
							.getString("Status").toUpperCase()
							.equalsIgnoreCase("DELETE")) {

					}

				}

			} catch (JSONException e) {
				// A missing key or bad value ends the loop at that entry; rows already inserted
				// stay.
				e.printStackTrace();
			}

			// On the first run only, turns Azkar on and clears FirstTimeAzkar, so later runs leave
			// the Azkar setting as it is.
			if (HelperSharedPreferences.getSharedPreferencesBoolean(ctx,
					"FirstTimeAzkar", true)) {

				HelperSharedPreferences.putSharedPreferencesBoolean(ctx,
						"Azkar", true);
				HelperSharedPreferences.putSharedPreferencesBoolean(ctx,
						"FirstTimeAzkar", false);
			}

			boolean isMyLifeNotificationEnabled = HelperSharedPreferences
					.getSharedPreferencesBoolean(ctx, "MyNotification", false);

			// Returns the input object unchanged; onPostExecute does not use it.
			return params[0];
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			// Posts another 3000 ms launch through the shared handler.
			Start();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

	}

}
