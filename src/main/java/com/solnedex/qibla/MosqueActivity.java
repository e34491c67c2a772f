/*
 * Finds mosques near a stored position and shows them both as map markers and as a list sorted by
 * distance, then draws a route to the one the user picks. onCreate centres the map on
 * Constants.LATITUDE/LONGTITUDE and starts googleplaces. That task fetches Places search JSON
 * through makeCall in the background, then builds PlacesBean rows, markers and the list adapter on
 * the UI thread. Picking a list row or a marker's info window sets TargetPos and starts
 * GetRotueListTask. The task reports back through OnDirectionListReceived, which draws the
 * polyline and chains three camera moves through changeCamera. The toggle button swaps visibility
 * between the list and the map.
 */
package com.solnedex.qibla;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.solnedex.application.Constants;
import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.PlacesBean;
import com.solnedex.util.CustomProgressDialog;
import com.solnedex.util.DialogUtil;
import com.solnedex.util.GMapV2Direction;
import com.solnedex.util.GPSTracker;
import com.solnedex.util.GetRotueListTask;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.elrotia.islamyat.view.adapters.MapAdapter;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MosqueActivity extends BaseActivity implements View.OnClickListener,
		LocationListener, GMapV2Direction.DirecitonReceivedListener {

	private static final String GOOGLE_KEY = "YOUR_GOOGLE_API_KEY";
	GoogleMap googleMap;
	Context ctx = this;
	ImageButton btnChange;
	SupportMapFragment fragment;
	/**
	 * CurrentPos is fixed in onCreate from the stored coordinates. TargetPos must be set before a
	 * route task starts, because OnDirectionListReceived reads it to aim the camera.
	 */
	LatLng CurrentPos, TargetPos;
	MapAdapter adapter;
	/**
	 * Holds only the most recent route line, so it can be removed before the next route is
	 * requested. It is null until the first route arrives.
	 */
	Polyline polyline = null;
	GPSTracker tracker;
	ArrayAdapter<String> myAdapter;
	ListView lst;
	public GoogleAnalytics easyTracker;
	ArrayList<GooglePlace> venuesList;
	CustomProgressDialog pg;

	public MosqueActivity() {
		super(R.layout.activity_map_mosque);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Translucent bars and setStatusBarColor are applied only above KitKat, because
		// setStatusBarColor needs API 21.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			Window w = getWindow();
			w.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			w.setStatusBarColor(getResources().getColor(R.color.transparent_black));
		}
		
		easyTracker = GoogleAnalytics.getInstance(this);
		Tracker googleTracker = easyTracker
				.newTracker(getString(R.string.ga_trackingId));

		// Build and send an Event.
		googleTracker.send(new HitBuilders.EventBuilder()
				.setCategory(getClass().getSimpleName())
				.setAction(getClass().getSimpleName())
				.setLabel(getClass().getSimpleName()).build());

		lst = (ListView) findViewById(R.id.lst_map);
		pg = CustomProgressDialog.createDialog(MosqueActivity.this, "", "");
		// The list starts hidden so the map is shown first. The toggle button and row clicks
		// switch between the two views.
		lst.setVisibility(View.INVISIBLE);
		GlobalActions.addClickCount(ctx);
		btnChange = (ImageButton) findViewById(R.id.btn_chng_view);
		btnChange.setOnClickListener(this);
		fragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);

		// The map fragment must exist in the layout under R.id.map. The camera starts on the
		// stored position at zoom 12.
		googleMap = fragment.getMap();
		googleMap.setMyLocationEnabled(true);
		CurrentPos = new LatLng(Constants.LATITUDE, Constants.LONGTITUDE);
		Log.d("location", "location is " + Constants.LATITUDE
				+ Constants.LONGTITUDE);
		LatLng latLng = new LatLng(Constants.LATITUDE, Constants.LONGTITUDE);

		googleMap.moveCamera(CameraUpdateFactory
				.newLatLng(latLng));
		googleMap.animateCamera(CameraUpdateFactory
				.zoomTo(12));

		tracker = new GPSTracker(MosqueActivity.this);
		tracker.getLocation();
		// The tracker only decides whether to show the settings alert. The search and the route
		// start both use the stored Constants position, not a tracker fix.
		if (!tracker.canGetLocation())
			tracker.showSettingsAlert();
		else {
			onLocationChanged(tracker.getLocation());
		}

		// The places search runs only when a network is available. Otherwise the user sees the
		// no-connection dialog and the map stays empty.
		if (GlobalActions.isNetworkAvailable(MosqueActivity.this))
			new googleplaces().execute();
		else
			DialogUtil.CreateDialog("", getString(R.string.NO_INTERNET_CONNECTION), false, MosqueActivity.this);

		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				GlobalActions.addClickCount(ctx);
				// Row coordinates are kept as strings in PlacesBean, so they are parsed back to
				// doubles. The previous line is removed, and the view flips to the map so the new
				// route is visible.
				TargetPos = new LatLng(Double.parseDouble(adapter.getItem(position)
						.getLat()), Double.parseDouble(adapter.getItem(position)
						.getLong()));
				if (polyline != null)
					polyline.remove();

				new GetRotueListTask(MosqueActivity.this, CurrentPos,
						TargetPos, 1, MosqueActivity.this).execute();
				lst.setVisibility(View.INVISIBLE);
				fragment.getView().setVisibility(View.VISIBLE);
				btnChange.setImageResource(R.drawable.toogle_map_2x);

			}
		});

	}

	@Override
	public void onClick(View v) {

		GlobalActions.addClickCount(ctx);
		
		switch (v.getId()) {
		case R.id.btn_chng_view:
			// A visible list means the list view is active, so the click switches to the map and
			// shows the map icon. Otherwise it does the reverse.
			if (lst.isShown()) {
				lst.setVisibility(View.INVISIBLE);
				fragment.getView().setVisibility(View.VISIBLE);
				btnChange.setImageResource(R.drawable.toogle_map_2x);

			}

			else {
				lst.setVisibility(View.VISIBLE);
				fragment.getView().setVisibility(View.INVISIBLE);
				btnChange.setImageResource(R.drawable.toogle_list_2x);

			}
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Performs a blocking HTTP GET, so it must run off the main thread, as googleplaces does. It
	 * returns the whole body trimmed. Any failure is printed and leaves the reply empty, so
	 * callers get "" instead of an exception.
	 */
	public static String makeCall(String url) {
		StringBuffer buffer_string = new StringBuffer(url);
		String replyString = "";

		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(buffer_string.toString());
		// Execute the request
		HttpResponse response;
		try {
			response = httpclient.execute(httpget);
			// Get hold of the response entity
			HttpEntity entity = response.getEntity();

			// A Simple JSON Response Read
			InputStream is = entity.getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			// The buffer starts at 20 bytes and grows as each byte is appended. The bytes are
			// decoded with the platform default charset.
			ByteArrayBuffer baf = new ByteArrayBuffer(20);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			replyString = new String(baf.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the response stream and its connection, whether or not the read worked.
			httpclient.getConnectionManager().shutdown();
		}
		System.out.println(replyString);
		return replyString.trim();
	}

	/**
	 * Fetches nearby places in the background. On the UI thread it turns the JSON "results" array
	 * into markers and sorted list rows, with a progress dialog shown for the whole run.
	 */
	private class googleplaces extends AsyncTask<View, Void, String> {
		String temp;

		/**
		 * The response is kept in the temp field rather than returned; onPostExecute reads temp
		 * and ignores its parameter. The request asks for mosques within 8000 m, in the device
		 * locale's language.
		 */
		@Override
		protected String doInBackground(View... urls) {
			// make Call to the url
			temp = makeCall(Constants.MAPS_API_BASE + "/maps/api/place/search/json?location="
					+ Constants.LATITUDE
					+ ","
					+ Constants.LONGTITUDE
					+ "&radius=8000&type=mosque&language="
					+ Locale.getDefault().getLanguage() + "&rankBy=distance&sensor=true&key=" + GOOGLE_KEY);
			
			
			System.out.println(Constants.MAPS_API_BASE + "/maps/api/place/search/json?location="
					+ Constants.LATITUDE
					+ ","
					+ Constants.LONGTITUDE
					+ "&radius=500&sensor=true");
			return "";
		}

		@Override
		protected void onPreExecute() {
			// Skips show() when the dialog is already up or the activity is finishing, so no
			// dialog is shown twice or over a closing screen.
			if (!pg.isShowing()
					&& !((Activity) ctx).isFinishing())
				pg.show();
		}

		@Override
		// display the data...
		protected void onPostExecute(String result) {
			// makeCall never returns null, so this check always passes; an empty body fails JSON
			// parsing and is caught below, where the user is told as when there is no network.
			if (temp != null) {
				ArrayList<PlacesBean> placesBean = new ArrayList<PlacesBean>();
				try {
					// parse the returned string
					JSONArray jArray = new JSONObject(temp).getJSONArray("results");

					// Each result needs geometry.location.lat/lng and a name. A missing key throws
					// JSONException, which ends the loop and shows the dialog below, while markers
					// added so far stay on the map.
					for (int i = 0; i < jArray.length(); i++) {
						PlacesBean b = new PlacesBean();
						b.setLat(jArray.getJSONObject(i)
								.getJSONObject("geometry")
								.getJSONObject("location").getString("lat"));
						b.setLong(jArray.getJSONObject(i)
								.getJSONObject("geometry")
								.getJSONObject("location").getString("lng"));
						b.setName(jArray.getJSONObject(i).getString("name"));
						// The distance from the stored position is rounded to whole metres and
						// kept both as a string for formatting and as an int for sorting.
						String dd = (Math.round(distFrom(
								Constants.LATITUDE,
								Constants.LONGTITUDE,
								Float.parseFloat(b.getLat()),
								Float.parseFloat(b.getLong())))+"");
						Log.v("", "Distance>>>>>>" + dd);
						b.setDistanceInt(Math.round(distFrom(
								Constants.LATITUDE,
								Constants.LONGTITUDE,
								Float.parseFloat(b.getLat()),
								Float.parseFloat(b.getLong()))));
						DecimalFormat df = new DecimalFormat("#.000");
						// Distances above 999 m are shown in kilometres with three decimals, so
						// 1534 gives "1.534 KM". Values of 999 or less stay in metres, so 850
						// gives "850 M".
						if( Integer.parseInt(dd) > 999  )
						 b.setDistance(df.format(calculateKilometers( Double.parseDouble(dd)))+" KM");
						else
							b.setDistance(dd+" M");
						placesBean.add(b);

						/****** Creating Marker ******/
						LatLng pos = new LatLng(jArray.getJSONObject(i)
								.getJSONObject("geometry")
								.getJSONObject("location").getDouble("lat"),
								jArray.getJSONObject(i)
										.getJSONObject("geometry")
										.getJSONObject("location")
										.getDouble("lng"));
						// The U+200E left-to-right mark before each title keeps mixed-direction
						// names rendering left to right. The snippet shows the formatted distance.
						googleMap
								.addMarker(new MarkerOptions()
										.position(pos)
										.title("\u200e"+b.getName())
										.snippet(b.getDistance())
										.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.mosuqe_location_pin_2x)));

					}		
					
					
					// A blue default marker marks the start point, so it stands apart from the
					// mosque pins.
					MarkerOptions mStart = new MarkerOptions()
					.position(CurrentPos)
					.title("\u200e"+getString(R.string.MyLocation))
					.snippet("")
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
			googleMap.addMarker(mStart);
					

					// Tapping any info window, including the start marker's, sets TargetPos to
					// that marker and requests a new route from CurrentPos, replacing any earlier
					// line.
					googleMap
							.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
								@Override
								public void onInfoWindowClick(Marker marker) {
									TargetPos = marker.getPosition();
									if (polyline != null)
										polyline.remove();
									new GetRotueListTask(MosqueActivity.this, CurrentPos, marker.getPosition(), 1,MosqueActivity.this).execute();
								}
							});

					// The sort runs after the markers are placed, so it changes only the list
					// order. Rows are ordered nearest first, and equal distances keep their order
					// because Collections.sort is stable.
					Collections.sort(placesBean, new Comparator<PlacesBean>() {
						@Override
						public int compare(PlacesBean emp1, PlacesBean emp2) {
							return emp1.getDistanceInt() - emp2.getDistanceInt();
						}
					});

					adapter = new MapAdapter(ctx, R.layout.mosq_list_item,
							placesBean);

					lst.setAdapter(adapter);

				} catch (JSONException e) {
					e.printStackTrace();
					DialogUtil.CreateDialog("", getString(R.string.NO_INTERNET_CONNECTION), false, MosqueActivity.this);
				}
			}
			// Runs after both the success path and the JSON failure path, so the progress dialog
			// is always dismissed.
			pg.dismiss();
		}
	}

	/**
	 * Haversine great-circle distance in metres on a sphere of radius 6371000 m. For example, two
	 * points 0.01° of latitude apart on one meridian give c ≈ 0.0001745 rad, about 1112 m. The
	 * second point arrives as float, so its coordinates carry only float precision.
	 */
	public static float distFrom(double lat1, double lng1, float lat2,
			float lng2) {
		double earthRadius = 6371000; // meters
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		float dist = (float) (earthRadius * c);

		return dist;
	}

	double calculateKilometers(double meters) {
		
	   return meters * 0.001;
	   
	 }
	
	@Override
	public void OnDirectionListReceived(List<LatLng> mPointList) {
		// A null list draws nothing and leaves the camera where it is.
		if (mPointList != null) {
			PolylineOptions rectLine = new PolylineOptions().width(10).color(
					Color.RED);
			for (int i = 0; i < mPointList.size(); i++) {
				rectLine.add(mPointList.get(i));
			}
			// The line is kept in the polyline field so the next selection can remove it.
			polyline = googleMap.addPolyline(rectLine);
			
			// The camera jumps to the start in 10 ms at tilt 25. When that finishes it moves to
			// the target over 4000 ms at tilt 50, then fits both points with 50 px padding over
			// another 4000 ms. A cancelled step only logs, so the later steps do not run.
			CameraPosition mCPFrom = new CameraPosition.Builder().target(CurrentPos)
					.zoom(15.5f).bearing(0).tilt(25).build();
			final CameraPosition mCPTo = new CameraPosition.Builder().target(TargetPos)
					.zoom(15.5f).bearing(0).tilt(50).build();
			changeCamera(CameraUpdateFactory.newCameraPosition(mCPFrom),
					new GoogleMap.CancelableCallback() {
						
						@Override
						public void onFinish() {
							
							changeCamera(CameraUpdateFactory.newCameraPosition(mCPTo),
									new GoogleMap.CancelableCallback() {
										
										@Override
										public void onFinish() {

											final LatLngBounds bounds = new LatLngBounds.Builder()
										     .include(CurrentPos)
										     .include(TargetPos).build();
											
											changeCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50), null, false);
										}
										
										@Override
										public void onCancel() {
											Log.v("onCancel", "onCancelonCancelonCancelonCancel1");	
										}
									}, false);
						}
						
						@Override
						public void onCancel() {
							Log.v("onCancel", "onCancelonCancelonCancelonCancel2");	
						}
					}, true);
		}
	}

	/**
	 * Even the "instant" path animates for 10 ms rather than moving, so the callback still
	 * receives onFinish and the chain in OnDirectionListReceived can continue.
	 */
	private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback,
			boolean instant) {
		if (instant)
			googleMap.animateCamera(update, 10, callback);
		else
			googleMap.animateCamera(update, 4000, callback);

	}
	/**
	 * Start and stop are reported to Google Analytics so it can measure this screen's visible
	 * time.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Report the activity start to analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
