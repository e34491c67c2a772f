/*
 * Shows and edits notification settings kept in shared preferences through
 * HelperSharedPreferences: the "Azan", "Azkar" and "MyNotification" switches, the season in
 * "TimeType", and a time stored as "Hour", "Minute" and "TimeMiliNext". setupUI binds the views,
 * registers this activity as their click listener and draws each control from the stored value,
 * falling back to defaults where nothing is stored. onClick then routes each tap to toggleSwitch,
 * the season dialog or the time dialog, each of which writes the preference and updates the same
 * view. setFont must run after setupUI because it styles the views that setupUI looks up.
 */
package com.solnedex.qibla;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.solnedex.application.GlobalActions;
import com.solnedex.util.ButtonHighlighterOnTouchListener;
import com.example.testshare.HelperSharedPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SettingsIslamyatActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The activity itself; the dialogs cast it back to Activity for fonts and view lookup.
	 */
	private Context ctx = this;
	private ImageButton btn_MyNotification;
	private ImageButton btn_Azan;
	private TextView btn_Azan_season;
	private ImageButton btn_Azkar;
	private TextView btn_info;
	private TextView btn_MyNotificationTimer;
	private TextView txt_MyNotification;
	private TextView txt_MyNotificationTimer;
	private TextView txt_Azan_season;
	private TextView txt_Azan;
	private TextView txt_Azkar;
	public GoogleAnalytics easyTracker;

	public SettingsIslamyatActivity() {
		super(R.layout.activity_setting_islamyat);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		easyTracker = GoogleAnalytics.getInstance(this);
		Tracker googleTracker = easyTracker.newTracker(getString(R.string.ga_trackingId));

		googleTracker.send(new HitBuilders.EventBuilder()
				.setCategory(this.getClass().getSimpleName()).setAction(this.getClass().getSimpleName())
				.setLabel(this.getClass().getSimpleName()).build());
		
		setupUI();
		setFont();
	}

	public void setupUI() {

		btn_MyNotification = (ImageButton) findViewById(R.id.btn_MyNotification);
		txt_MyNotification = (TextView) findViewById(R.id.txt_MyNotification);
		txt_MyNotificationTimer = (TextView) findViewById(R.id.txt_MyNotificationTimer);
		

		btn_info = (TextView) findViewById(R.id.txt_info);
		txt_Azan_season = (TextView) findViewById(R.id.txt_Azan_season);
		btn_Azan = (ImageButton) findViewById(R.id.btn_Azan);
		btn_Azan_season = (TextView) findViewById(R.id.btn_Azan_season);
		btn_Azkar = (ImageButton) findViewById(R.id.btn_Azkar);
		btn_MyNotificationTimer = (TextView) findViewById(R.id.btn_MyNotificationTimer);
		txt_Azan = (TextView) findViewById(R.id.txt_Azan);
		txt_Azkar = (TextView) findViewById(R.id.txt_Azkar);
		
		txt_Azan_season.setOnClickListener(this);
		txt_MyNotificationTimer.setOnClickListener(this);
		btn_Azan.setOnClickListener(this);
		btn_Azan_season.setOnClickListener(this);
		btn_Azkar.setOnClickListener(this);
		btn_MyNotificationTimer.setOnClickListener(this);
		btn_info.setOnClickListener(this);
		btn_MyNotification.setOnClickListener(this);
		// Each btn_ view and btn_info also gets a ButtonHighlighterOnTouchListener; the two txt_
		// labels registered above take clicks only.
		btn_MyNotification.setOnTouchListener(new ButtonHighlighterOnTouchListener(btn_MyNotification));
		btn_MyNotificationTimer.setOnTouchListener(new ButtonHighlighterOnTouchListener(btn_MyNotificationTimer));
		btn_Azan.setOnTouchListener(new ButtonHighlighterOnTouchListener(btn_Azan));
		btn_Azkar.setOnTouchListener(new ButtonHighlighterOnTouchListener(btn_Azkar));
		btn_Azan_season.setOnTouchListener(new ButtonHighlighterOnTouchListener(btn_Azan_season));
		btn_info.setOnTouchListener(new ButtonHighlighterOnTouchListener(btn_info));
		// -1 marks a time never stored; the timer dialog always writes both keys together.
		int hour = HelperSharedPreferences.getSharedPreferencesInt(ctx, "Hour",-1);
		int minute = HelperSharedPreferences.getSharedPreferencesInt(ctx, "Minute",-1);
		
		 // "00" pads to two digits, so 7 becomes "07"; the -1 values are formatted too but the
		 // result is used only when hour is not -1.
		 String HourStr = new DecimalFormat("00").format(hour);
		 String MinuteStr = new DecimalFormat("00").format(minute);
		
		// Only hour is tested; with no stored time the label shows "00:10", while the dialog opens
		// at 0:05 from its own defaults.
		if(hour==-1) {
			btn_MyNotificationTimer.setText("00:10");
		} else {
			btn_MyNotificationTimer.setText(HourStr+":"+MinuteStr);
		}
		 // Any stored value other than "saifi", compared ignoring case, shows winter; a missing
		 // key counts as summer.
		 if(HelperSharedPreferences.getSharedPreferencesString(ctx, "TimeType","saifi").equalsIgnoreCase("saifi")) {
			 btn_Azan_season.setText(getString(R.string.summer)); 
		 } else {
			 btn_Azan_season.setText(getString(R.string.winter)); 

		 }
		 // These defaults (Azan true, Azkar and MyNotification false) must match the ones onClick
		 // passes to toggleSwitch, or the first tap would store the state already shown. Example:
		 // with Azan unset the switch shows on; a tap reads true, stores false and shows off.
		 if(HelperSharedPreferences.getSharedPreferencesBoolean(ctx, "Azan",true)) {
		 btn_Azan.setImageResource(R.drawable.switch___on_2x);

		 } else {
			 btn_Azan.setImageResource(R.drawable.switch___off_2x);
		 }
		 if(HelperSharedPreferences.getSharedPreferencesBoolean(ctx, "Azkar",false)) {
			 btn_Azkar.setImageResource(R.drawable.switch___on_2x);
			 } else {
			 btn_Azkar.setImageResource(R.drawable.switch___off_2x);

		 }
		 
		 if(HelperSharedPreferences.getSharedPreferencesBoolean(ctx, "MyNotification",false)) {
			 btn_MyNotification.setImageResource(R.drawable.switch___on_2x);
			 } else {
			 btn_MyNotification.setImageResource(R.drawable.switch___off_2x);

		 }
		 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The season label and its value open the same dialog.
		case R.id.txt_Azan_season:
		case R.id.btn_Azan_season:
			DialogSeason();
			break;
		case R.id.txt_MyNotificationTimer:
		case R.id.btn_MyNotificationTimer:
			// The label's current text becomes the dialog's heading.
			CreateDialogTimer(txt_MyNotificationTimer.getText().toString(), ctx);
			break;
		case R.id.btn_Azan:
			toggleSwitch(btn_Azan, "Azan", true);
			break;
		case R.id.btn_Azkar:
			toggleSwitch(btn_Azkar, "Azkar", false);
			break;
		case R.id.btn_MyNotification:
			toggleSwitch(btn_MyNotification, "MyNotification", false);
			break;
		case R.id.txt_info:
			GlobalActions.goToActivityWithoutFinish(ctx, AboutAppliactionActivity.class);
			break;
		default:
			break;
		}
	}

	// Flips the stored switch (same default as setupUI) and its image.
	private void toggleSwitch(ImageButton btn, String key, boolean defValue) {
		// Negating the read value means an unset key is first stored as the opposite of defValue.
		boolean on = !HelperSharedPreferences.getSharedPreferencesBoolean(ctx, key, defValue);
		HelperSharedPreferences.putSharedPreferencesBoolean(ctx, key, on);
		btn.setImageResource(on ? R.drawable.switch___on_2x : R.drawable.switch___off_2x);
	}
	@Override
	public void onBackPressed() {
		// The back key counts as a click before the activity closes.
		GlobalActions.addClickCount(ctx);
		finish();
	}

	private void setFont() {
		// Every view styled here is looked up in setupUI, so setupUI has to run first.
		GlobalActions.setFont(this,txt_MyNotification);
		GlobalActions.setFont(this,txt_MyNotificationTimer);
		GlobalActions.setFont(this,btn_MyNotificationTimer);
		GlobalActions.setFont(this,txt_Azan_season);
		GlobalActions.setFont(this,btn_Azan_season);
		GlobalActions.setFont(this,txt_Azan);
		GlobalActions.setFont(this,txt_Azkar);
		GlobalActions.setFont(this,btn_info);
		
		
	}
	
/**
 * Lets the user pick summer or winter. The choice is stored in "TimeType" ("saifi" or "shatawi"),
 * the key the prayer times read, and the season label is
 * updated when OK is pressed.
 */
private void DialogSeason() {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_check_season);
		dialog.setTitle("");
		// Closing the dialog without OK leaves "TimeType" and the season label unchanged.
		dialog.setCancelable(true);
		final RadioGroup RdGrb = (RadioGroup) dialog.findViewById(R.id.rd_grb);
		final RadioButton btn_Rd_summer = (RadioButton) dialog
				.findViewById(R.id.rd_summer);
		final RadioButton btn_Rd_Winter = (RadioButton) dialog
				.findViewById(R.id.rd_winter);
		Button btnOk = (Button) dialog.findViewById(R.id.btn_save);
		GlobalActions.setFontForButton((Activity) ctx, btnOk);
		// One radio button is always preselected from the stored value, matching the label setupUI
		// shows.
		if (HelperSharedPreferences.getSharedPreferencesString(ctx, "TimeType","saifi").equalsIgnoreCase("saifi")) {
			btn_Rd_summer.setChecked(true);
		}else{
			btn_Rd_Winter.setChecked(true);
		}
			

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GlobalActions.addClickCount(ctx);
				Log.v("", "RdGrb.getCheckedRadioButtonId()>>>"+RdGrb.getCheckedRadioButtonId());

				// If no button is checked the id is -1, nothing is written, and the dialog still
				// closes.
				switch (RdGrb.getCheckedRadioButtonId()) {
				case R.id.rd_summer:
					HelperSharedPreferences.putSharedPreferencesString(ctx, "TimeType", "saifi");
					btn_Azan_season.setText(getString(R.string.summer));
					break;
				case R.id.rd_winter:
					HelperSharedPreferences.putSharedPreferencesString(ctx, "TimeType", "shatawi");
					btn_Azan_season.setText(getString(R.string.winter));
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();

	}
	private void CreateDialogTimer(String strTxt, final Context ctx) {

		final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_time,
				(ViewGroup) ((Activity) ctx).findViewById(R.id.dialog_root));

		TextView dialogText = (TextView) layout.findViewById(R.id.dialog_text);
		Button ok = (Button) layout.findViewById(R.id.ok);
		Button cancel = (Button) layout.findViewById(R.id.cancel);
		final TimePicker tp = (TimePicker) layout
				.findViewById(R.id.timePicker1);
		// In 24-hour mode the hour runs 0 to 23 with no AM/PM; with no stored keys the picker
		// opens at 0:05.
		tp.setIs24HourView(true);
		tp.setCurrentHour(HelperSharedPreferences.getSharedPreferencesInt(ctx, "Hour",0));
		tp.setCurrentMinute(HelperSharedPreferences.getSharedPreferencesInt(ctx, "Minute",5));

		dialogText.setText(strTxt);
		GlobalActions.setFont((Activity) ctx, dialogText);
		GlobalActions.setFontForButton((Activity) ctx, ok);
		GlobalActions.setFontForButton((Activity) ctx, cancel);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GlobalActions.addClickCount(ctx);
		 		// The dialog closes first; the picker keeps its values, so reading them afterwards
		 		// still works.
		 		builder.cancel();
		 		
		        Calendar cal = Calendar.getInstance();
		        cal.getTimeInMillis();
		        cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR) + tp.getCurrentHour());
		        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + tp.getCurrentMinute());
		        // Hour and minute are saved as the picker shows them, the pair setupUI reads back
		        // for the label.
		        HelperSharedPreferences.putSharedPreferencesInt(ctx, "Hour", tp.getCurrentHour());
		        HelperSharedPreferences.putSharedPreferencesInt(ctx, "Minute",tp.getCurrentMinute());
		        // Zero-padded as in setupUI, so 7 h 5 min shows as "07:05".
		        btn_MyNotificationTimer.setText(new DecimalFormat("00").format(tp.getCurrentHour())+":"+new DecimalFormat("00").format(tp.getCurrentMinute())) ;
		        // Stores the picked time as a duration in milliseconds, not a clock time: 1 h 30
		        // min gives 3,600,000 + 1,800,000 = 5,400,000.
		        HelperSharedPreferences.putSharedPreferencesLong(ctx, "TimeMiliNext", (TimeUnit.HOURS.toMillis(tp.getCurrentHour())+TimeUnit.MINUTES.toMillis(tp.getCurrentMinute())));
		        
		        GetDbContent();
						
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without writing anything, so the stored values and the label stay as they
				// were.
				builder.cancel();
				
			}

			
		});
		
		// A touch outside does not close the dialog; the back key still can, since the dialog
		// stays cancelable.
		builder.setCanceledOnTouchOutside(false);
		builder.setContentView(layout);

		builder.show();
	}
	
	private void GetDbContent() {
		
		
	}

	 @Override
	 public void onStart() {
	 super.onStart();
	 // Reported together with the matching stop call in onStop.
	 GoogleAnalytics.getInstance(this).reportActivityStart(this);
	 }
	
	 @Override
	public void onStop() {
	 super.onStop();
	 GoogleAnalytics.getInstance(this).reportActivityStop(this);
	 }

}
