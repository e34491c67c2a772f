/*
 * Copies the bundled "quran.pdf" asset into the app cache directory whenever onCreate finds it
 * missing, then fills a ListView with the rows of the "Quran" table through QuranAdapter. onCreate
 * also sends one analytics event, and onStart and onStop report when the screen is shown and
 * hidden. Clicks on the info and back buttons and the back key each raise the click count kept by
 * GlobalActions.
 */
package com.solnedex.qibla;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.QuranBean;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elrotia.islamyat.view.adapters.QuranAdapter;

import example.filedownload.pub.DownloadMgr;
import example.filedownload.pub.DownloadTask;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class QuranIndexActivity extends BaseActivity implements View.OnClickListener {
	public static int ActionBarHeight = 0;
	private Context ctx = this;
	public GoogleAnalytics easyTracker;
	private static final String TAG = "FileDownloadActivity";
	private DownloadMgr mgr;
	private DownloadTask[] tasks;
	private NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
	private NotificationManager mNotificationManager;

	private ListView lst;
	private int mNotificationId = 1;
	private boolean firstTime = true;
	private static final int MSG_START_DOWNLOAD = 1;
	private static final int MSG_STOP_DOWNLOAD = 2;
	private static final int MSG_PAUSE_DOWNLOAD = 3;
	private static final int MSG_CONTINUE_DOWNLOAD = 4;
	private static final int MSG_INSTALL_APK = 5;
	private static final int MSG_CLOSE_ALL_DOWNLOAD_TASK = 6;
	QuranAdapter adapter;
	RemoteViews contentView;

	public QuranIndexActivity() {
		super(R.layout.activity_quraan_index);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		easyTracker = GoogleAnalytics.getInstance(this);
		Tracker googleTracker = easyTracker.newTracker(getString(R.string.ga_trackingId));

		// Category, action and label all carry the simple class name, so the event reads
		// "QuranIndexActivity" three times.
		googleTracker.send(new HitBuilders.EventBuilder().setCategory(this.getClass().getSimpleName()).setAction(this.getClass().getSimpleName())
				.setLabel(this.getClass().getSimpleName()).build());

		// The copy lives under the cache directory, so it is made again whenever that file is
		// gone, for example after the cache is cleared.
		File quranFile = new File(this.getCacheDir() + "/" + "quran.pdf");
		// An existing file is reused as it is; its size and content are never compared with the
		// asset.
		if (!quranFile.exists()) {
			try {

				InputStream is = getAssets().open( "quran.pdf");
				// The buffer is sized from available(), filled completely however many reads that
				// takes, and written back in one call.
				int size = is.available();

				// Read the entire asset into a local byte buffer.
				byte[] buffer = new byte[size];
				new DataInputStream(is).readFully(buffer);
				is.close();

				// Write the entire asset to a local file.
				FileOutputStream fos = new FileOutputStream(quranFile);
				fos.write(buffer);
				fos.close();

			} catch (Exception e) {
				// Any I/O failure while copying aborts onCreate as an unchecked exception; a partly
				// written file is removed so the next open copies it again.
				quranFile.delete();
				throw new RuntimeException(e);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		setupUI();
		setFont();

		try {
			lst = (ListView) findViewById(R.id.lst_quran);
			// Each row's id and download status are logged before the list is built.
			ArrayList<QuranBean> l_quranBean = dbHandler.getQuranFromTable(ctx, "Quran");
			Log.v("", "DBReSize>>>>" + l_quranBean.size());
			for(int i=0;i<l_quranBean.size();i++) {
				Log.v("",l_quranBean.get(i).getId() + "<<<DBReSize>>>>" + l_quranBean.get(i).getDownload_Status());
			}
			 // The adapter gets dbHandler as well as the loaded rows.
			 adapter = new QuranAdapter(ctx, 0, l_quranBean,dbHandler);
			 lst.setAdapter(adapter);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	public void setupUI() {

	}

	@Override
	public void onClick(View v) {
		// The count is raised before dispatch, so every click reaching this listener counts,
		// including ids not matched below.
		GlobalActions.addClickCount(ctx);
		switch (v.getId()) {
		case R.id.btn_info_header:
			GlobalActions.goToActivityWithoutFinish(ctx, AboutAppliactionActivity.class);
			break;
		case R.id.btn_back:
			finish();
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Here the count is raised after finish(); finish only schedules the close, so this call
		// still runs.
		finish();
		GlobalActions.addClickCount(ctx);
	}

	private void setFont() {

	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop to mark when the screen is shown and hidden.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
