/*
 * Displays the text passed in the "extra1" intent extra in the content TextView, using the font
 * from GlobalActions.
 */
package com.solnedex.qibla;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.solnedex.application.GlobalActions;

public class ViewDoaa extends BaseActivityOld {

	/**
	 * Passes the layout id to BaseActivityOld instead of calling setContentView here.
	 */
	public ViewDoaa() {
		super(R.layout.view_doaa);
	}

	private Context ctx = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		String data = "";

		GlobalActions.setFont(ViewDoaa.this,
				(TextView) findViewById(R.id.txtv_content));

		// With no extras the view shows an empty string.
		if (extras != null) {
			data = extras.getString("extra1");

		}

		TextView txt = (TextView) findViewById(R.id.txtv_content);
		txt.setText(data);

	}

}
