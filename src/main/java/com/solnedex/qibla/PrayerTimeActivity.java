/*
 * Shows the day's five prayer times in a read-only list, computed for the fixed coordinates in
 * Constants and for a time type, "saifi" or "shatawi", that the user picks with two radio buttons.
 * setupUI reads the saved type from shared preferences, attaches the radio listener and starts the
 * first build. setUserConfig then pushes coordinates and type into the UserConfig and XmlHandler
 * singletons, computes times through PrayersTimes and fills ListAdapter with one PrayersBean per
 * prayer. Each type change is saved under the "TimeType" key and the list is rebuilt from scratch.
 */
package com.solnedex.qibla;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import classes.PrayersTimes;
import classes.UserConfig;
import classes.XmlHandler;

import com.solnedex.application.Constants;
import com.solnedex.application.GlobalActions;
import com.solnedex.util.CustomProgressDialog;
import com.example.testshare.HelperSharedPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class PrayerTimeActivity extends BaseActivity implements View.OnClickListener {
	private Location location;
	/**
	 * Holds the activity itself; ListAdapter casts it back to Activity when applying the font, so
	 * it must stay an Activity.
	 */
	private Context ctx = this;
	private LocationManager locationManager;
	private CustomProgressDialog pg;
	private ListView list;
	private ListAdapter adapter;
	PrayersTimes prayerTimes;
	/**
	 * Current type, "saifi" or "shatawi"; setupUI overwrites this default from preferences, and
	 * setUserConfig uses it only as the fallback when no preference is stored.
	 */
	String TimeType = "shatawi";
	public GoogleAnalytics easyTracker;
	AsyncTask<Void, Void, Void> mRegisterTask;
	Notification n;
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
	/**
	 * Request code passed to startActivityForResult when the GPS dialog opens the location
	 * settings.
	 */
	private static final int GPS_ID = 100;

	private double latitude = 0.0;
	private double longitude = 0.0;
	private boolean isGPSEnabled = false;
	private boolean isNetworkEnabled = false;
	private Geocoder geocoder;
	private List<Address> addresses = null;
	private String address;
	private String city;
	private String country;
	private String finalCountry = "";
	private String finalCity = "";
	private LocationListener locationListener;
	private AsyncTask<Void, Void, String[]> getCountriesAsynkTask;
	private AsyncTask<Void, Void, Location> findLocationAsynkTask;

	public PrayerTimeActivity() {
		super(R.layout.activity_prayer_times);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent bars and transparent-black status colour are applied only on releases
		// newer than KitKat; older ones keep the default bars.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			Window w = getWindow();
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			w.setStatusBarColor(getResources().getColor(
					R.color.transparent_black));
		}
		setupUI();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void setupUI() {

		WebView myWebView1 = (WebView) findViewById(R.id.webView1);
		myWebView1.getSettings().setJavaScriptEnabled(true);
		myWebView1.loadUrl("http://www.developer.example");

		WebView myWebView2 = (WebView) findViewById(R.id.webView2);
		myWebView2.getSettings().setJavaScriptEnabled(true);
		myWebView2.loadUrl("http://www.sponsor.example");

		pg = CustomProgressDialog.createDialog(PrayerTimeActivity.this, "", "");
		list = (ListView) findViewById(R.id.list_prayer);

		final RadioButton radioSaifi = (RadioButton) findViewById(R.id.radioSaifi);
		final RadioButton radioShatawi = (RadioButton) findViewById(R.id.radioShatawi);
		// The stored type defaults to "saifi", so a first run with nothing saved takes the saifi
		// branch and builds the list at once.
		String Type = HelperSharedPreferences.getSharedPreferencesString(ctx,
				"TimeType", "saifi");
		if (Type.equalsIgnoreCase("saifi")) {
			TimeType = "saifi";
			setUserConfig();
		} else {
			TimeType = "shatawi";
			// The click is posted, so it runs after setupUI returns and the radioSaifi listener
			// below is already attached; any change it makes to radioSaifi therefore saves the
			// type and rebuilds the list through that listener.
			radioShatawi.post(new Runnable() {
				public void run() {
					radioShatawi.performClick();
				}
			});
		}

		radioSaifi
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Unchecking radioSaifi counts as choosing shatawi. The choice is stored
						// before the rebuild because setUserConfig reads the type back from
						// preferences.
						if (isChecked)
							TimeType = "saifi";
						else
							TimeType = "shatawi";
						HelperSharedPreferences.putSharedPreferencesString(
								ctx, "TimeType", TimeType);
						// The old adapter is emptied and dropped so that setUserConfig installs a
						// fresh one with the new times.
						if (adapter != null) {
							adapter.clear();
						}
						adapter = null;
						setUserConfig();
					}
				});
	}

	public void onClick(View v) {
		int id = v.getId();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadLocation();
		loadLocation();
	}

	private void loadLocation() {
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Replaces each ASCII digit with its Arabic-Indic counterpart and leaves every other character
	 * as it is, e.g. "12:05 PM" becomes "١٢:٠٥ PM". String.valueOf turns a null argument into the
	 * text "null" rather than throwing.
	 */
	public String convertToArabic(String value) {
		Log.v("", "TIMETEST>>>" + value);
		String newValue = String.valueOf(value).replaceAll("1", "١").replaceAll("2", "٢")
				.replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥")
				.replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨")
				.replaceAll("9", "٩").replaceAll("0", "٠");
		Log.v("", "TIMETESTAFTER>>>" + value);
		return newValue;
	}

	/**
	 * Recomputes today's times and installs a new adapter. Any exception in this sequence,
	 * including one from the getters or from building the list, ends the activity through finish()
	 * instead of leaving a partial list.
	 */
	public void setUserConfig() {
		try {
			UserConfig.getSingleton().setLongitude(""+Constants.LONGTITUDE);
			UserConfig.getSingleton().setLatitude("" + Constants.LATITUDE);
			// The type is read back from preferences with the field as fallback, so a stored value
			// takes precedence.
			UserConfig.getSingleton().setTypetime(
					HelperSharedPreferences.getSharedPreferencesString(ctx,
							"TimeType", TimeType));

			XmlHandler.getSingleton().addUserConfig(UserConfig.getSingleton());

			// If one of these parse or IO errors is caught, prayerTimes stays null, so the getters
			// below throw and the outer catch closes the activity rather than show old times.
			prayerTimes = null;
			try {
				XmlHandler.getSingleton().setParameters(getApplicationContext());
				prayerTimes = new PrayersTimes(Calendar.getInstance(),
						XmlHandler.getSingleton().getUserConfig());
				// ListAdapter relies on 12-hour output, because it splits a trailing " AM" or "
				// PM" off each time string.
				prayerTimes.setTime12or24(12);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (TransformerException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// icons, ar_names and en_names are parallel arrays in the order Fajr, Duhr, Asr,
			// Maghrib, Isha. Each bean below takes the same index from all three, so reordering
			// one array would mismatch names and icons.
			int[] icons = { R.drawable.fajer_icon_2x,
					R.drawable.thohor_icon_2x, R.drawable.aser_icon_2x,
					R.drawable.ma3reb_icon_2x, R.drawable.eshaa_icon_2x };
			String[] ar_names = { getString(R.string.fajer),
					getString(R.string.dohor), getString(R.string.aser),
					getString(R.string.maghreb), getString(R.string.esha) };
			String[] en_names = { "Fajr", "Duhr", "Asr", "Maghrib", "Isha" };
			ArrayList<PrayersBean> ARRlist = new ArrayList<PrayersBean>();

			PrayersBean bFajer = new PrayersBean();
			bFajer.setArName(ar_names[0]);
			bFajer.setEnName(en_names[0]);
			bFajer.setIcon(icons[0]);
			bFajer.setTime(prayerTimes.getFajrFinalTime());
			ARRlist.add(bFajer);

			PrayersBean bzohur = new PrayersBean();
			bzohur.setArName(ar_names[1]);
			bzohur.setEnName(en_names[1]);
			bzohur.setIcon(icons[1]);
			bzohur.setTime(prayerTimes.getDuhrFinalTime());
			ARRlist.add(bzohur);

			PrayersBean baser = new PrayersBean();
			baser.setArName(ar_names[2]);
			baser.setEnName(en_names[2]);
			baser.setIcon(icons[2]);
			baser.setTime(prayerTimes.getAsrFinalTime());
			ARRlist.add(baser);

			PrayersBean bmaghrib = new PrayersBean();
			bmaghrib.setArName(ar_names[3]);
			bmaghrib.setEnName(en_names[3]);
			bmaghrib.setIcon(icons[3]);
			bmaghrib.setTime(prayerTimes.getMaghribFinalTime());
			ARRlist.add(bmaghrib);

			PrayersBean bEsha = new PrayersBean();
			bEsha.setArName(ar_names[4]);
			bEsha.setEnName(en_names[4]);
			bEsha.setIcon(icons[4]);
			bEsha.setTime(prayerTimes.getIshaaFinalTime());
			ARRlist.add(bEsha);

			adapter = new ListAdapter(ctx, ARRlist);
			list.setAdapter(adapter);
			list.setEnabled(false);
			// Splits Fajr's total minutes into hours and minutes for the log, e.g. 275 gives 4 and
			// 35.
			int t = prayerTimes.getTotaleMinutesFajr();
			int hours = t / 60; // since both are ints, you get an int
			int minutes = t % 60;
			Log.v("", "NEW PRAYER TIME>>>" + hours + ":" + minutes);
			Log.v("", "NEW PRAYER TIME>>>" + prayerTimes.getFajrFinalTime());
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Renders each PrayersBean as a row with its icon, Arabic name, clock time and AM/PM label;
	 * both the clock time and the label are cut from the one 12-hour time string.
	 */
	private class ListAdapter extends ArrayAdapter<PrayersBean> {
		private final Context context;
		private final ArrayList<PrayersBean> values;

		public ListAdapter(Context context, ArrayList<PrayersBean> list) {
			super(context, R.layout.list_item_prayer_times, list);
			this.context = context;
			this.values = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.list_item_prayer_times,
					parent, false);

			ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
			TextView ar_name = (TextView) rowView.findViewById(R.id.ar_name);
			TextView time = (TextView) rowView.findViewById(R.id.time);
			TextView timeAMPM = (TextView) rowView
					.findViewById(R.id.txt_prayer_time_am);
			icon.setImageResource(values.get(position).getIcon());
			ar_name.setText(values.get(position).getArName());
			// The time text drops the suffix, e.g. "4:35 AM" shows as "4:35".
			time.setText(values.get(position).getTime().replace(" AM", "")
					.replace(" PM", ""));
			// The label is the last three characters, so "4:35 AM" yields " AM" with its leading
			// space. A time shorter than three characters would make substring throw.
			timeAMPM.setText(values.get(position).getTime()
					.substring(values.get(position).getTime().length() - 3,
							values.get(position).getTime().length()));
			GlobalActions.setFont((Activity) ctx, ar_name);
			return rowView;
		}
	}

	/**
	 * Uses the same row layout as ListAdapter but shows getTime and getTimeAM exactly as stored,
	 * without splitting, and also applies the custom font to the AM/PM label.
	 */
	private class ListAdapter1 extends ArrayAdapter<PrayersBean> {
		private final Context context;
		private final ArrayList<PrayersBean> values;

		public ListAdapter1(Context context, ArrayList<PrayersBean> list) {
			super(context, R.layout.list_item_prayer_times, list);
			this.context = context;
			this.values = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.list_item_prayer_times,
					parent, false);

			ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
			TextView ar_name = (TextView) rowView.findViewById(R.id.ar_name);
			TextView time = (TextView) rowView.findViewById(R.id.time);
			TextView timeAMPM = (TextView) rowView
					.findViewById(R.id.txt_prayer_time_am);
			icon.setImageResource(values.get(position).getIcon());
			ar_name.setText(values.get(position).getArName());
			time.setText(values.get(position).getTime());
			timeAMPM.setText(values.get(position).getTimeAM());
			GlobalActions.setFont((Activity) ctx, ar_name);
			GlobalActions.setFont((Activity) ctx, timeAMPM);
			return rowView;
		}
	}

	/**
	 * Plain holder for one prayer row. Values are set field by field and none is checked, so a
	 * null time reaching ListAdapter would throw when the row is drawn.
	 */
	public class PrayersBean {
		private String arName;
		private String enName;
		private String time;
		private String timeAM;
		private int icon;

		public String getArName() {
			return arName;
		}

		public void setArName(String arName) {
			this.arName = arName;
		}

		public String getEnName() {
			return enName;
		}

		public void setEnName(String enName) {
			this.enName = enName;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public int getIcon() {
			return icon;
		}

		public void setIcon(int icon) {
			this.icon = icon;
		}

		public String getTimeAM() {
			return timeAM;
		}

		public void setTimeAM(String timeAM) {
			this.timeAM = timeAM;
		}
	}

	/**
	 * Builds and shows a dialog from the dialog_gps layout, which is inflated against current's
	 * root view for its layout params; touches outside the dialog don't close it. Enable opens the
	 * system location settings with request code GPS_ID. Cancel closes the dialog and also
	 * finishes this activity, so declining leaves the screen.
	 */
	public void createGPSDialog(Activity current) {
		final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_gps,
				(ViewGroup) current.findViewById(R.id.root), false);

		final TextView view = (TextView) layout.findViewById(R.id.dialog_text);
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
				finish();
			}
		});

		builder.setCanceledOnTouchOutside(false);
		builder.setContentView(layout);
		if (!builder.isShowing())
			builder.show();
	}

}
