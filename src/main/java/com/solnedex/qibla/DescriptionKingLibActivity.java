/*
 * Shows the "desc" text from the launching intent in the app font and lets the user share it. The
 * share text is the "title" extra, a blank line, then the description, sent through a
 * ShareUtilities dialog. Each share adds to the click count. On create, the screen sends one
 * analytics event, and it reports start and stop to Google Analytics.
 */
package com.solnedex.qibla;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;
import com.solnedex.util.ButtonHighlighterOnTouchListener;
import com.example.testshare.ShareUtilities;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class DescriptionKingLibActivity extends Activity {

	ImageButton btnShare;
	Context ctx;
	public GoogleAnalytics easyTracker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_desckinglib);
		ctx = this;
		setUp();
		 // The event uses the class's simple name as its category, action and label.
		 easyTracker = GoogleAnalytics.getInstance(this);
		  Tracker googleTracker = easyTracker.newTracker(getString(R.string.ga_trackingId));

		  // Build and send an Event.
		  googleTracker.send(new HitBuilders.EventBuilder()
		      .setCategory(getClass().getSimpleName())
		      .setAction(getClass().getSimpleName())
		      .setLabel(getClass().getSimpleName())
		      .build());
		
	}
	
	 void setUp()
    {
    	TextView descTxt = (TextView)findViewById(R.id.desc);
    	// The launching intent must carry extras, because they are read here without a null check.
    	Bundle b = getIntent().getExtras();
    	// These are final so the share click listener below can capture them.
    	final String title , desc;
    	
		title 		= b.getString("title");
		desc 		= b.getString("desc");
		
		descTxt.setText(desc);
		GlobalActions.setFont(DescriptionKingLibActivity.this, descTxt);
		btnShare = (ImageButton)findViewById(R.id.btn_info_header);
    	btnShare.setImageResource(R.drawable.share_2x);
		btnShare.setOnTouchListener(new ButtonHighlighterOnTouchListener(btnShare));
		btnShare.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				GlobalActions.addClickCount(ctx);
				 // With title "A" and desc "B", the shared text is "A\n\nB".
				 ShareUtilities pshare = new ShareUtilities(ctx, (Activity)ctx, title  + "\n\n" + desc, ctx.getResources().getString(R.string.app_name_share),"",1,"",1);
		   		pshare.CreateDialog();
				
			}
		});
		
    }
	
    @Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    	this.finish();
    }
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
