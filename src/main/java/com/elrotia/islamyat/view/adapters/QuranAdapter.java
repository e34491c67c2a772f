/*
 * Binds a list of Quran entries to list rows. Each row has a title that opens one shared cached
 * PDF at that entry's start page in ViewerActivity, and a speaker button that either offers to
 * download the entry's audio or opens the PDF with the downloaded audio. A tap on the speaker
 * button stores the row in position_glob, and a confirmed download copies it into download_pos and
 * runs one DownloadTask into the app's data directory. The listener shows progress in a
 * notification; on finish it marks the row's Download_Status as "1" in the database and in memory,
 * refreshes the list and opens the viewer with audio. Constants.is_downloading, set and cleared by
 * the listener, makes the OK button refuse a second download while one runs.
 */
package com.elrotia.islamyat.view.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solnedex.application.Constants;
import com.solnedex.application.GlobalActions;
import com.solnedex.database.bean.QuranBean;
import com.solnedex.delegate.AppDelegate;
import com.solnedex.qibla.QuranIndexActivity;
import com.solnedex.qibla.R;
import com.solnedex.qibla.ViewerActivity;
import com.solnedex.util.ButtonHighlighterOnTouchListener;
import com.solnedex.util.CustomProgressDialog;
import com.solnedex.util.DialogUtil;

import example.filedownload.pub.DownloadMgr;
import example.filedownload.pub.DownloadTask;
import example.filedownload.pub.DownloadTaskListener;
import example.filedownload.pub.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.ebookdroid.common.settings.books.Bookmark;

/**
 * onTouch returns false, so registering this adapter as a touch listener never consumes an event.
 */
public class QuranAdapter extends ArrayAdapter<QuranBean> implements View.OnTouchListener {

	private final Context context;
	private LayoutInflater vi;
	ArrayList<QuranBean> values;
	private CustomProgressDialog pg;
	int pos = 0;
	private NotificationCompat.Builder mBuilder;
	private int mNotificationId = 1;
	private boolean firstTime = true;
	/**
	 * updateNotification posts only when the progress differs from this value, so starting at 1
	 * means a first report of 1% is not shown, while 0% or 2% would be.
	 */
	int PrevProgress = 1;
	AppDelegate dbHandler;
	private int type = 0;

	public static MediaPlayer mediaPlayer;
	private int mediaFileLengthInMilliseconds;
	private boolean is_playing = false;
	private boolean is_finished = true;

	Handler h = new Handler();

	Handler h2 = new Handler();

	ImageButton prev_btn = null;
	SeekBar prev_seek = null;

	int prev_id = -1;

	
	/**
	 * Of these codes, only MSG_CLOSE_ALL_DOWNLOAD_TASK is sent and handled in this class.
	 */
	private static final int MSG_START_DOWNLOAD = 1;
	private static final int MSG_STOP_DOWNLOAD = 2;
	private static final int MSG_PAUSE_DOWNLOAD = 3;
	private static final int MSG_CONTINUE_DOWNLOAD = 4;
	private static final int MSG_INSTALL_APK = 5;
	private static final int MSG_CLOSE_ALL_DOWNLOAD_TASK = 6;
	private DownloadMgr mgr;
	/**
	 * One slot only: startDownload always writes index 0, replacing the reference to any earlier
	 * task.
	 */
	private DownloadTask[] tasks;
	RemoteViews contentView;
	/**
	 * Caches the row's two views in the row's tag, so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		TextView title;
		ImageButton btnDownload;

	}

	private NotificationManager mNotificationManager;

	/**
	 * The progress dialog, the notification builder and the notification manager are created once
	 * here and reused by every later call.
	 */
	public QuranAdapter(final Context context, int resource, ArrayList<QuranBean> values, AppDelegate dbHandler) {
		super(context, resource, values);
		this.context = context;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.values = values;
		pg = CustomProgressDialog.createDialog(context, "", "");
		mBuilder = new NotificationCompat.Builder(context);
		this.dbHandler = dbHandler;
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		tasks = new DownloadTask[1];
		if (GlobalActions.isNetworkAvailable(context))
			handler.post(runnable);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (v == null) {
			v = vi.inflate(R.layout.item_quran, parent, false);
			holder = new ViewHolder();
			assert v != null;
			holder.title = (TextView) v.findViewById(R.id.txt_lst_quran);
			holder.btnDownload = (ImageButton) v.findViewById(R.id.btn_download_sora);
			GlobalActions.setFont((Activity) context, holder.title);
			holder.btnDownload.setOnTouchListener(new ButtonHighlighterOnTouchListener(holder.btnDownload));
			
			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}

		// Download_Status is compared as a string, and "1" shows the downloaded icon. The click
		// handler tests only for "0", so any value other than "0" opens the viewer with audio
		// instead of offering a download.
		if (values.get(position).getDownload_Status().equalsIgnoreCase("1"))
			holder.btnDownload.setImageResource(R.drawable.speaker_downloaded_2x);
		else
			holder.btnDownload.setImageResource(R.drawable.speaker_not_downloaded_2x);

		holder.title.setText(values.get(position).getName());

		holder.title.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v1) {
				// Every row opens the same cached quran.pdf; the row only chooses the page and the
				// title.
				File outFile = new File(context.getCacheDir() + "/quran.pdf");
				Log.v("", "outFile>>>>" + outFile.exists());
				Bundle bundle = new Bundle();
				bundle.putString("ID", "1");
				bundle.putString("NAME", values.get(position).getName());
				bundle.putString("PDF_URL", outFile.getPath());
				// Start_Page is a 1-based string turned into a 0-based index passed as a string,
				// e.g. "50" becomes "49". A value that is not numeric throws NumberFormatException
				// here.
				bundle.putString("pageIndex", Integer.parseInt(values.get(position).getStart_Page()) - 1 + "");
				bundle.putString("Title", values.get(position).getName());
				Log.v("", "pageIndex>>>>" + values.get(position).getStart_Page());
				showDocument(Uri.fromFile(outFile), null, bundle);
			}
		});

		holder.btnDownload.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v1) {
				// Stored before the dialog opens because startDownload and OpenPdfWithAudio take
				// the row from this field, not from a parameter.
				position_glob = position;

				if (values.get(position).getDownload_Status().equalsIgnoreCase("0")) {
					if (GlobalActions.isNetworkAvailable(context))
						CreateDialogCheckVersion(values.get(position).getDownload_Link(), context.getString(R.string.txt_download_quraan) + " " + values.get(position).getName() + " \u061f",
								context);

					else
						DialogUtil.CreateDialog("", context.getString(R.string.NO_INTERNET_CONNECTION), false, context);
				} else {
					OpenPdfWithAudio();

				}
			}

		});
		return v;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	public QuranBean getItem(int position) {
		return values.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * MessageText carries the download link, and msg is the text shown. OK starts the download
	 * unless Constants.is_downloading is set, in which case a "download later" dialog appears
	 * instead.
	 */
	public void CreateDialogCheckVersion(final String MessageText, String msg, final Context ctx) {
		final Dialog builder = new Dialog(ctx, R.style.TransparentDlgTest);

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// ctx must be an Activity: it is cast both to find the dialog_root parent and to set
		// fonts.
		View layout = inflater.inflate(R.layout.dialog_logout, (ViewGroup) ((Activity) ctx).findViewById(R.id.dialog_root));

		TextView dialogText = (TextView) layout.findViewById(R.id.dialog_text);
		Button ok = (Button) layout.findViewById(R.id.ok);
		Button cancel = (Button) layout.findViewById(R.id.cancel);

		dialogText.setText(msg);

		GlobalActions.setFont((Activity) ctx, dialogText);
		GlobalActions.setFont((Activity) ctx, ok);
		GlobalActions.setFont((Activity) ctx, cancel);

		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				builder.cancel();
				if (Constants.is_downloading)
					DialogUtil.CreateDialog("", ctx.getString(R.string.DownloadLater), false, ctx);
				else
					startDownload(MessageText);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				builder.cancel();

			}
		});
		builder.setCanceledOnTouchOutside(false);
		builder.setContentView(layout);
		builder.show();

	}

	/**
	 * Refuses to start, with a toast, when Utils reports no SD card or one that is not writable,
	 * although the target folder comes from getAppFolder. download_pos freezes the row, so a later
	 * tap that changes position_glob does not redirect the finish handler.
	 */
	public synchronized void startDownload(String DownloadLink) {

		if (!Utils.isSDCardPresent()) {

			Toast.makeText(context, "未发现SD卡", Toast.LENGTH_LONG).show();
		

		} else if (!Utils.isSdCardWrittenable()) {
			Toast.makeText(context, "SD卡不能读写", Toast.LENGTH_LONG).show();
			
		} else {

			download_pos = position_glob;
			try {
				tasks[0] = new DownloadTask(context, DownloadLink, getAppFolder(), downloadTaskListener);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Start download
			tasks[0].execute();

		}
	}

	/**
	 * Only index 0 exists in tasks, and an empty slot makes this return without doing anything.
	 */
	public synchronized void pauseDownload(int viewPos) {
		if (tasks[viewPos] == null)
			return;
		tasks[viewPos].onCancelled();
	}

	/**
	 * preDownload raises Constants.is_downloading, and finishDownload and errorDownload clear it.
	 * That flag is what CreateDialogCheckVersion checks before starting another download.
	 */
	private DownloadTaskListener downloadTaskListener = new DownloadTaskListener() {

		public void updateProcess(DownloadTask mgr) {
			
			updateDownload(mgr);

		}

		public void finishDownload(DownloadTask mgr) {

			Constants.is_downloading = false;
			// Restores the row whose download was started, so the database update and the viewer
			// use that row even if another button was tapped meanwhile.
			position_glob = download_pos;

			String[] cols = { "Download_Status" };
			String[] valuess = { "1" };

			try {
				// A failed database update is only printed; the in-memory status below is still
				// set to "1".
				dbHandler.updateTable(context, "Quran", cols, valuess, values.get(position_glob).getId());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// If the activity is finishing, the list and viewer steps are skipped, but the
			// database row above is already updated.
			if (!((Activity) context).isFinishing()) {
				
				values.get(position_glob).setDownload_Status("1");
				notifyDataSetChanged();
				OpenPdfWithAudio();

			}

		}

		public void preDownload() {
			Log.i("", "preDownload");
			Constants.is_downloading = true;

		}

		public void errorDownload(int error) {
			Log.i("", "errorDownload");
			Constants.is_downloading = false;

		}
	};

	public void updateDownload(DownloadTask mgr) {

		// The cast truncates the percent, e.g. 42.7 becomes 42.
		updateNotification("Downloading", (int) mgr.getDownloadPercent());
		Log.i("", "QQQQQ>>> " + (int) tasks[0].getDownloadPercent());
	}

	private void RunDownloadNotification() {

		long when = System.currentTimeMillis();
		Intent notificationIntent = new Intent(context, QuranIndexActivity.class);
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

	}

	/**
	 * Sets the icon and title only on the first posted update. The text then reads "%42" beside a
	 * bar out of 100, and at 100 the text becomes the finish message. Using the same id each time
	 * replaces the earlier notification instead of adding one.
	 */
	private void updateNotification(String message, int progress) {
		if (PrevProgress != progress) {
			if (firstTime) {

				mBuilder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(context.getString(R.string.app_name)).setOngoing(false).setOnlyAlertOnce(true);
				firstTime = false;
			}

			
			mBuilder.setContentText("%" + progress).setProgress(100, progress, false);

			if (progress == 100) {
				mBuilder.setContentText(context.getString(R.string.FINISH_DOWNLOAD)).setContentTitle(context.getString(R.string.app_name)).setOngoing(false);
			}
			mNotificationManager.notify(mNotificationId, mBuilder.build());
			
			PrevProgress = progress;
		}
	}

	/**
	 * The bundle's keys become intent extras for ViewerActivity. FLAG_ACTIVITY_CLEAR_TOP makes an
	 * existing ViewerActivity in the task come forward with the activities above it removed.
	 */
	public void showDocument(Uri uri, Bookmark b, Bundle bundle) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.putExtras(bundle);
		intent.setClass(context, ViewerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@SuppressWarnings("resource")
	public static boolean copyFile(String sourceLocation, String destLocation) {

		try {
			File sd = Environment.getExternalStorageDirectory();
			if (sd.canWrite()) {

				File source = new File(sourceLocation);
				File dest = new File(destLocation);
				if (!dest.exists()) {
					dest.createNewFile();
				}
				if (source.exists()) {
					InputStream src = new FileInputStream(source);
					OutputStream dst = new FileOutputStream(dest);
					// transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					while ((len = src.read(buf)) > 0) {
						dst.write(buf, 0, len);
					}

					src.close();
					dst.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;

		}
		return true;
	}

	/**
	 * Returns the app's data directory; if the package lookup fails, the package name itself is
	 * returned as the path.
	 */
	private String getAppFolder() {
		PackageManager m = context.getPackageManager();
		String s = context.getPackageName();
		PackageInfo p;
		try {
			p = m.getPackageInfo(s, 0);
			s = p.applicationInfo.dataDir;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("your", "Error Package name not found ", e);
		}

		return s;

	}

	/**
	 * Index of the row whose download button was tapped last, read by OpenPdfWithAudio. A finished
	 * download first points it back at download_pos, the row whose download was started.
	 */
	int position_glob = -1;
	int download_pos = -1;

	private void OpenPdfWithAudio() {
		// Takes the text after the last '/' of the download link, e.g. ".../001.mp3" gives
		// "001.mp3". Joined to getAppFolder(), it points into the same folder that was passed to
		// DownloadTask.
		String audioName = values.get(position_glob).getDownload_Link().substring(values.get(position_glob).getDownload_Link().lastIndexOf('/') + 1, values.get(position_glob).getDownload_Link().length());

		File outFile = new File(context.getCacheDir() + "/quran.pdf");
		Bundle bundle = new Bundle();
		bundle.putString("ID", "1");
		bundle.putString("NAME", values.get(position_glob).getName());
		bundle.putString("PDF_URL", outFile.getPath());
		bundle.putString("pageIndex", Integer.parseInt(values.get(position_glob).getStart_Page()) - 1 + "");
		bundle.putString("Audio", getAppFolder() + "/" + audioName);
		bundle.putString("Title", values.get(position_glob).getName());
		Log.v("", "pageIndex>>>>" + values.get(position_glob).getStart_Page());
		showDocument(Uri.fromFile(outFile), null, bundle);

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			DownloadTask task = null;
			switch (msg.what) {

			case MSG_CLOSE_ALL_DOWNLOAD_TASK:
				for (int i = 0; i < Utils.url.length; i++) {
					task = tasks[i];
				}
				break;
			}
		}
	};

	private Runnable runnable = new Runnable() {
		public void run() {

			// Repeats while Utils reports no network, sending MSG_CLOSE_ALL_DOWNLOAD_TASK to the
			// handler and then sleeping 10 seconds; once the network is seen, run returns.
			while (!Utils.isNetworkAvailabel(context)) {
				Message msg = new Message();
				msg.what = MSG_CLOSE_ALL_DOWNLOAD_TASK;
				handler.sendMessage(msg);
				// wait 10 seconds before checking the network again
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Sleeps 5 seconds off the main thread and returns "Executed", or "Interrupted" if the sleep
	 * is interrupted. onPostExecute ignores the result.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				Log.e("LongOperation", "Interrupted", e);
				return "Interrupted";
			}
			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
		}

	}

}
