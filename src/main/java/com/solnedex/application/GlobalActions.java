/*
 * Stateless static helpers that the screens call directly. They apply one asset font, start
 * screens with or without finishing the caller, toast, check connectivity, copy text and start
 * platform downloads. Start_Download_Manager is the asynchronous one: it enqueues the request,
 * shows the dialog, then leaves a receiver waiting for that download's completion broadcast.
 */
package com.solnedex.application;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.testshare.HelperSharedPreferences;
import com.solnedex.qibla.ViewerActivity;
import com.solnedex.util.CustomProgressDialog;

/**
 * Static helpers shared by the screens: fonts, navigation, toasts, network check, clipboard and
 * downloads.
 */
public class GlobalActions {

	private static final String FONT = "DroidKufi-Regular.ttf";

	public static void setFont(Activity activity, TextView view) {
		// The font is loaded from assets on every call, and setFontSolid adds bold to the same
		// face.
		view.setTypeface(Typeface.createFromAsset(activity.getAssets(), FONT));
	}

	public static void setFontSolid(Activity activity, TextView view) {
		view.setTypeface(Typeface.createFromAsset(activity.getAssets(), FONT), Typeface.BOLD);
	}

	public static void setFontForButton(Activity activity, Button button) {
		setFont(activity, button);
	}

	/**
	 * The screen density in dots per inch.
	 */
	public static int getResoluation(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Counts user actions in the ClickCount preference, which the splash screen resets to 0.
	 */
	public static void addClickCount(Context context) {
		// This is a read followed by a write. With nothing stored the count starts from 0, so the
		// first call stores 1.
		HelperSharedPreferences.putSharedPreferencesInt(context, "ClickCount",
				HelperSharedPreferences.getSharedPreferencesInt(context, "ClickCount", 0) + 1);
	}

	/**
	 * The cast needs the context to be an Activity. The caller finishes after the new screen
	 * starts, so pressing back skips it.
	 */
	public static void goToActivity(Context context, Class<?> to) {
		context.startActivity(new Intent(context, to));
		((Activity) context).finish();
	}

	public static void goToActivityWithoutFinish(Context context, Class<?> to) {
		context.startActivity(new Intent(context, to));
	}

	public static void goToActivityWithoutFinish(Context context, Class<?> to, String extra) {
		Intent intent = new Intent(context, to);
		intent.putExtra("extra1", extra);
		context.startActivity(intent);
	}

	public static void goToActivityWithoutFinish(Context context, Class<?> to, Bundle b) {
		Intent intent = new Intent(context, to);
		intent.putExtras(b);
		context.startActivity(intent);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null network counts as offline, and so does a network that exists but is not
		// connected.
		return info != null && info.isConnected();
	}

	/**
	 * The part of the url after its last '/'.
	 */
	public static String getFileName(String url) {
		// With no '/' in the url, lastIndexOf gives -1 and the whole url is returned. For
		// "a/b/c.pdf" the result is "c.pdf".
		return url.substring(url.lastIndexOf('/') + 1);
	}

	public static void Copy_text(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("", text));
		showToast(context, "Copied to clipboard" + "\t|\t \u062A\u0645 \u0627\u0644\u0646\u0633\u062E \u0627\u0644\u0649 \u0627\u0644\u062D\u0627\u0641\u0638\u0647");
	}

	/**
	 * Downloads url with the platform DownloadManager, to dest when one is given, showing pg until
	 * it completes; a completed download of type 1 is opened in ViewerActivity with the bundle.
	 */
	public static void Start_Download_Manager(final Context context, String url, final CustomProgressDialog pg,
			final int type, final Bundle b, final Uri dest) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(getFileName(url));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		if (dest != null)
			request.setDestinationUri(dest);
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// The receiver compares each completion broadcast against this id.
		final long id = dm.enqueue(request);
		if (pg != null && !pg.isShowing())
			pg.show();
		// The receiver is registered on the application context so it outlives the calling screen.
		// It has to be unregistered from that same context, which onReceive does.
		context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// Every finished download sends ACTION_DOWNLOAD_COMPLETE. Other ids are skipped
				// and the receiver stays registered.
				if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id)
					return;
				// Unregistering first means the receiver's work runs at most once.
				context.getApplicationContext().unregisterReceiver(this);
				if (pg != null && pg.isShowing())
					pg.dismiss();
				if (type == 1) {
					// ViewerActivity reads the file from the intent data when PDF_URL is absent,
					// so dest is passed as that data.
					Intent viewer = new Intent(Intent.ACTION_VIEW, dest);
					viewer.setClass(context, ViewerActivity.class);
					if (b != null)
						viewer.putExtras(b);
					context.startActivity(viewer);
				}
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
	}
}
