/*
 * Points a compass arrow at a fixed target coordinate by feeding the orientation sensor's azimuth
 * and the device's latitude and longitude into DirectionImageView, which does the drawing. The
 * position comes first from the last GPS fix and from GPSTracker in setupUI, and later from
 * location updates, each of which starts a MyLocation lookup. onResume registers the sensor and
 * network updates and onPause removes both. checkGPS keeps a separate GPS listener until onDestroy
 * and offers the location settings when GPS is off.
 */
package com.solnedex.qibla;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.qibla.compass.DirectionImageView;
import com.solnedex.qibla.compass.MyLocation;
import com.solnedex.util.GPSTracker;
import com.google.android.gms.ads.AdRequest;

import org.codechimp.apprater.AppRater;

public class Qibla_Activity extends BaseActivity implements View.OnClickListener,
		SensorEventListener, LocationListener {
	private SensorManager sensorManager;
	private Context ctx = this;
	private static final int GPS_ID = 100;
	private Sensor compass;
	private LocationManager locationManager;
	private LocationListener gpsListener;
	private Button btn_ad3eya;
	private DirectionImageView directionImageView;
	/**
	 * Set by setupUI from the screen height; because it is static, the last value persists across
	 * instances.
	 */
	public static int qibla_left_top_value = 0;
	Display display;
	int ScreenHeight;
	int ScreenWidth;
	double SmoothFactorCompass = 0.2;
	double SmoothThresholdCompass = 130.0;
	double oldCompass = 0.0;

	public Qibla_Activity() {
		super(R.layout.activity_qibla);

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getString(R.string.txt_qibla));
		setupUI();
		checkGPS();
	}

	public void setupUI() {

		AdRequest adRequest = new AdRequest.Builder().build();
		// interstitial is inherited from BaseActivity; this call starts loading the ad.
		interstitial.loadAd(adRequest);

		btn_ad3eya = (Button) findViewById(R.id.btn_enter_main_screen);
		btn_ad3eya.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GlobalActions.addClickCount(ctx);
				GlobalActions.goToActivityWithoutFinish(ctx,
						Ad3eya_list.class, "26");
			}
		});

		display = getWindowManager().getDefaultDisplay();
		ScreenWidth = display.getWidth();
		ScreenHeight = display.getHeight();

		// Looks up the exact height: 320 gives 12, 480 gives 15, and 800 or any other height, e.g.
		// 1920, gives 25.
		switch (ScreenHeight) {
		case 320:
			qibla_left_top_value = 12;
			break;
		case 480:
			qibla_left_top_value = 15;
			break;
		case 800:
			qibla_left_top_value = 25;
			break;
		default:
			qibla_left_top_value = 25;
			break;
		}

		// Compass
		directionImageView = (DirectionImageView) findViewById(R.id.directionImageView);
		directionImageView.setImageResource(R.drawable.pointer);
		// The target coordinates are fixed; only the device's own position changes at runtime.
		directionImageView.setTargetLatitude(21.4166667);
		directionImageView.setTargetLongitude(39.8166667);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// TYPE_ORIENTATION reports azimuth in degrees in values[0], which onSensorChanged passes
		// straight to the view.
		compass = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorManager
				.registerListener(this, compass, SensorManager.SENSOR_DELAY_UI);

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// A cached GPS fix gives the arrow a position at once; when it is null, the view keeps
		// whatever position it had.
		Location lastKnownLocation = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (lastKnownLocation != null) {
			directionImageView.setCurrentLatitude(lastKnownLocation
					.getLatitude());
			directionImageView.setCurrentLongitude(lastKnownLocation
					.getLongitude());
		}
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				3000, 10, this);

		// This runs after the cached fix, so a GPSTracker position, when one is available,
		// overwrites it.
		GPSTracker gps = new GPSTracker(ctx);
		if (gps.canGetLocation()) {
			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();
			directionImageView.setCurrentLatitude(latitude);
			directionImageView.setCurrentLongitude(longitude);
			Log.v("Location", "latitude>>" + latitude + "longitude>>"
					+ longitude);
		}

		AppRater.app_launched(this);
	}

	/**
	 * The coordinates of the delivered location are not used. Instead MyLocation fetches a
	 * location and reports it through gotLocation, which updates the view and posts invalidate to
	 * the UI thread so that the redraw happens there whichever thread calls back.
	 */
	public void onLocationChanged(Location changedLocation) {
		MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(final Location location) {
				directionImageView.setCurrentLatitude(location.getLatitude());

				directionImageView.setCurrentLongitude(location.getLongitude());
				runOnUiThread(new Runnable() {
					public void run() {
						directionImageView.invalidate();
					}

				});
			}
		};
		MyLocation myLocation = new MyLocation();
		myLocation.getLocation(Qibla_Activity.this, locationResult);

		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				3000, 10, this);
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	protected float[] accelVals;

	/**
	 * Every event sets the azimuth, whatever its sensor; only accelerometer events also go through
	 * lowPass.
	 */
	public void onSensorChanged(SensorEvent event) {
		directionImageView.setAzimuth(event.values[0]);
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelVals = lowPass(event.values, accelVals);
		}

	}

	static final float ALPHA = 0.2f; // smoothing factor of the low-pass filter

	/**
	 * Applies exponential smoothing: each element moves ALPHA of the way toward the new reading,
	 * e.g. old 10 and input 20 give 10 + 0.2 × 10 = 12. The first call, with output null, returns
	 * the input array itself, and later calls update that same array in place.
	 */
	protected float[] lowPass(float[] input, float[] output) {
		if (output != null) {
			for (int i = 0; i < input.length; i++) {
				output[i] = output[i] + ALPHA * (input[i] - output[i]);
			}
			return output;
		}
		return input;
	}

	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers the sensor again at SENSOR_DELAY_NORMAL and asks the network provider for
		// updates at most every 10 seconds or 1000 metres. onPause undoes both, since both use
		// this as the listener.
		sensorManager
				.registerListener(this, compass, SensorManager.SENSOR_DELAY_NORMAL);
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 10000, 1000, this);
	}

	public void onPause() {
		super.onPause();
		// Removing this also drops the GPS requests made with this listener in setupUI and
		// onLocationChanged, but not gpsListener from checkGPS.
		sensorManager.unregisterListener(this);
		locationManager.removeUpdates(this);
	}

	/**
	 * The GPS updates requested here use a listener of their own, which onDestroy removes. The
	 * dialog appears only when the GPS provider is off.
	 */
	private void checkGPS() {
		// The local manager shadows the field; both come from the same system service.
		LocationManager locationManager = (LocationManager) Qibla_Activity.this
				.getSystemService(Context.LOCATION_SERVICE);

		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				1000, 1, gpsListener = new LocationListener() {

					public void onStatusChanged(String provider, int status,
							Bundle extras) {
					}

					public void onProviderEnabled(String provider) {
					}

					public void onProviderDisabled(String provider) {
					}

					public void onLocationChanged(Location location) {
					}
				});
		boolean isGPS = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// The check runs on every create, so the dialog reappears each time the screen opens while
		// GPS is off.
		if (!isGPS) {
			createGPSDialog(Qibla_Activity.this);
		}
	}

	/**
	 * Works like the prayer-time screen's dialog but sets its own message, and cancel only closes
	 * the dialog, which leaves the compass open.
	 */
	public void createGPSDialog(Activity current) {
		final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_gps,
				(ViewGroup) current.findViewById(R.id.root), false);

		final TextView view = (TextView) layout.findViewById(R.id.dialog_text);
		view.setText("Do you want to enable GPS ?");
		Button enable = (Button) layout.findViewById(R.id.enable);
		Button cancel = (Button) layout.findViewById(R.id.cancel);

		enable.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_ID);
				builder.cancel();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				builder.cancel();
			}
		});

		builder.setCanceledOnTouchOutside(false);
		if (!builder.isShowing())
			builder.setContentView(layout);
		if (!builder.isShowing())
			builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(gpsListener);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
