package com.solnedex.qibla;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnedex.util.ButtonHighlighterOnTouchListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AboutAppliactionActivity extends Activity implements
		View.OnClickListener {

	private TextView aboutMCC;
	ImageView imgLogo;
	private ImageButton mailBtn, fbBtn, twitterBtn, webBtn;
	public GoogleAnalytics easyTracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before setupUI, since every findViewById there looks up views in
		// this layout.
		setContentView(R.layout.activity_about_application);
		setupUI();
		easyTracker = GoogleAnalytics.getInstance(this);
		Tracker googleTracker = easyTracker.newTracker(getString(R.string.ga_trackingId));
		// Category, action and label all carry the class's simple name, so the event only records
		// that this screen was opened.
		googleTracker.send(new HitBuilders.EventBuilder()
		 .setCategory(this.getClass().getSimpleName())
		 .setAction(this.getClass().getSimpleName())
		 .setLabel(this.getClass().getSimpleName())
		 .build());
	}

	public void setupUI() {
		aboutMCC = (TextView) findViewById(R.id.about_mcc_text);
		Typeface tf = Typeface.createFromAsset(getAssets(), "Quicksand_Bold.ttf");
		aboutMCC.setTypeface(tf);

		imgLogo = (ImageView) findViewById(R.id.logo);

		mailBtn = (ImageButton) findViewById(R.id.btn_mail);
		fbBtn = (ImageButton) findViewById(R.id.btn_fb);
		twitterBtn = (ImageButton) findViewById(R.id.btn_twitter);
		webBtn = (ImageButton) findViewById(R.id.btn_web);

		// Each button gets a ButtonHighlighterOnTouchListener bound to itself, and below, this
		// activity as its click listener.
		mailBtn.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				mailBtn));
		fbBtn.setOnTouchListener(new ButtonHighlighterOnTouchListener(fbBtn));

		twitterBtn
				.setOnTouchListener(new ButtonHighlighterOnTouchListener(
						twitterBtn));

		webBtn.setOnTouchListener(new ButtonHighlighterOnTouchListener(webBtn));

		mailBtn.setOnClickListener(this);
		fbBtn.setOnClickListener(this);
		twitterBtn.setOnClickListener(this);
		webBtn.setOnClickListener(this);
		TextView text = (TextView) findViewById(R.id.mcd_copyrights);
		SpannableString spanString = new SpannableString("\u00a9 2015 Example Apps Ltd. All Rights Reserved");
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
		spanString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanString.length(), 0);
		text.setText(spanString);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Get the height and width of the image
		Log.v("Law", imgLogo.getWidth() + "x" + imgLogo.getHeight());
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; an id outside the four buttons falls to the no-op
		// default.
		switch (v.getId()) {
		case R.id.btn_mail:
			sendEmail("info@app-maker.example");
			break;

		case R.id.btn_web:
			socialActions("http://www.app-maker.example");
			break;

		case R.id.btn_fb:
			socialActions("http://www.facebook.com/example-page");
			break;

		case R.id.btn_twitter:
			socialActions("http://twitter.com/example_page");
			break;

		default:
			break;
		}
	}

	/**
	 * Send an email if there is an email client.
	 */
	public void sendEmail(String email) {

		// The message/rfc822 type limits matching handlers to email apps. EXTRA_EMAIL needs a
		// String array even for one recipient, and when no app matches, startActivity throws
		// ActivityNotFoundException, which becomes a toast.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		String[] emails = { email };
		intent.putExtra(Intent.EXTRA_EMAIL, emails);
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
				R.string.app_name_share));
		intent.putExtra(Intent.EXTRA_TEXT, "");
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}

	}

	public void socialActions(String url) {
		// Opens the parsed URL in whichever app handles ACTION_VIEW for it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	@Override
	public void onStart() {
	    super.onStart();
	    // reportActivityStart here and reportActivityStop in onStop stay paired so analytics
	    // measures the time the screen is visible.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	public void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
