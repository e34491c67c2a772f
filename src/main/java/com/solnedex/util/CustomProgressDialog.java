/*
 * Dialog that shows the loading_dialog layout and runs the frame animation set as the background
 * of its blankImageView. Either factory builds it with the CustomProgressDialog style, sets a
 * title only when a non-empty one is given, centres the window and ignores taps outside it. The
 * animation starts from onWindowFocusChanged, once the window is showing. setContentView must
 * therefore have run first, or the image lookup comes back null.
 */
package com.solnedex.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import com.solnedex.qibla.R;

public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}


	public void onWindowFocusChanged(boolean hasFocus) {
		Log.i(">>><<<<", "Focus changed..");
		ImageView imageView = (ImageView) findViewById(R.id.blankImageView);
		AnimationDrawable loadingAnimation = (AnimationDrawable) imageView.getBackground();
		loadingAnimation.start(); // Starts the animation
	}

	public static CustomProgressDialog createDialog(Context context,String title,String message) {

			CustomProgressDialog customProgressDialog ;	
			if(title == null || title.length() == 0)
				customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
			else{
				customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
				customProgressDialog.setTitle(title);
			}
			customProgressDialog.setContentView(R.layout.loading_dialog);
		
			// Gravity is written directly into the window's attribute object before the dialog is
			// shown.
			customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			customProgressDialog.setCanceledOnTouchOutside(false);
			return customProgressDialog;

	}

	/**
	 * Builds the same dialog as createDialog, step for step.
	 */
	public static CustomProgressDialog createDialog2(Context context, String title, String message) {
		CustomProgressDialog customProgressDialog;
		if(title == null || title.length() == 0)
			customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
		else{
			customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
			customProgressDialog.setTitle(title);
		}
		customProgressDialog.setContentView(R.layout.loading_dialog);

		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// Back can still close the dialog, since cancelable is left at the Dialog default.
		customProgressDialog.setCanceledOnTouchOutside(false);
		return customProgressDialog;
	}
}
