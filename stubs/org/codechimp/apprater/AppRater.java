// A small replacement for the AppRater library, written from its caller: asks for a store rating after some use.
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false))
			return;
		long launches = prefs.getLong("launch_count", 0) + 1;
		long first = prefs.getLong("date_firstlaunch", 0);
		if (first == 0)
			first = System.currentTimeMillis();
		prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", first).commit();
		if (launches < LAUNCHES_UNTIL_PROMPT || System.currentTimeMillis() < first + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
			return;

		// Texts are fixed here, while the library takes its dialog texts from its string
		// resources.
		new AlertDialog.Builder(context).setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setMessage("If you enjoy this app, please rate it.\t|\tإذا أعجبك التطبيق فقيّمه من فضلك.")
				.setPositiveButton("Rate\t|\tتقييم", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
					}
				}).setNeutralButton("Later\t|\tلاحقا", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().remove("launch_count").remove("date_firstlaunch").commit();
					}
				}).setNegativeButton("Never\t|\tأبدا", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
					}
				}).show();
	}
}
