/*
 * Tests the Quran index, the sura audio download and ViewerActivity; the @Config registers shadows
 * that replace PdfRenderer and its pages. Constants.is_downloading is a static flag shared by all
 * tests, so it is cleared after each. The download test serves fixed bytes from a local HttpServer
 * and points sura 2's link at it. It starts that download, tries another sura while it runs, then
 * polls for the viewer intent. The viewer test gives the activity a PDF and an audio file with a
 * known length, and checks rendering, play and pause, the end of the audio, and the page limits.
 */
package com.solnedex.qibla;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.*;

import com.solnedex.application.Constants;
import com.solnedex.delegate.AppDelegate;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** The Quran screens: the index, the sura audio download and the page viewer with its audio. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class })
public class QuranTest {

	@After
	public void reset() {
		Constants.is_downloading = false;
	}

	// populateItems lays out the rows so getChildAt can return them; the bundled table has five
	// suras.
	private static View row(Activity a, int i) {
		ListView lst = (ListView) a.findViewById(R.id.lst_quran);
		shadowOf(lst).populateItems();
		assertEquals(5, lst.getChildCount());
		return lst.getChildAt(i);
	}

	// The message shown in the most recent dialog.
	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
	}

	@Test
	public void indexCopiesPdfAndNameTapOpensViewerAtStartPage() throws Exception {
		Activity a = Robolectric.buildActivity(QuranIndexActivity.class).setup().get();
		File pdf = new File(a.getCacheDir(), "quran.pdf");
		// The index screen copies the PDF asset into the cache directory, and the copy must match
		// it byte for byte.
		assertArrayEquals(a.getAssets().open("quran.pdf").readAllBytes(), Files.readAllBytes(pdf.toPath()));
		ImageButton speaker = (ImageButton) row(a, 4).findViewById(R.id.btn_download_sora);
		assertEquals(R.drawable.speaker_not_downloaded_2x, shadowOf(speaker.getDrawable()).getCreatedFromResId());

		row(a, 3).findViewById(R.id.txt_lst_quran).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ViewerActivity.class.getName(), i.getComponent().getClassName());
		// Tapping row 3's name passes the row position as the string "3".
		assertEquals("3", i.getStringExtra("pageIndex"));
		assertEquals(pdf.getPath(), i.getStringExtra("PDF_URL"));
	}

	@Test
	public void speakerDownloadsAudioMarksItsRowAndOpensViewerWithIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final byte[] mp3 = "ID3 sura two".getBytes();
		// Port 0 picks a free port. The handler answers every path with 200 and the fixed bytes.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, mp3.length);
			ex.getResponseBody().write(mp3);
			ex.close();
		});
		server.start();
		AppDelegate db = AppDelegate.getAppDelegateInstance();
		Application app = RuntimeEnvironment.getApplication();
		db.getQuranFromTable(app, "Quran");
		// The trailing id 2 limits the update to the second sura, the row at index 1.
		db.updateTable(app, "Quran", new String[] { "Download_Link" },
				new String[] { "http://127.0.0.1:" + server.getAddress().getPort() + "/afs/002.mp3" }, 2);
		try {
			Activity a = Robolectric.buildActivity(QuranIndexActivity.class).setup().get();
			row(a, 1).findViewById(R.id.btn_download_sora).performClick();
			// The speaker first shows a confirm dialog, and its OK starts the download.
			ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
			// Another sura's speaker while the first downloads: it is refused, and the finished
			// download still goes to the sura that started it.
			row(a, 0).findViewById(R.id.btn_download_sora).performClick();
			// The flag is still set for sura 2, so this request is refused with the "download
			// later" text.
			ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
			assertEquals(a.getString(R.string.DownloadLater), dialogText());
			Intent i = null;
			// Polls for up to 200×50 ms, which is 10 s, idling the main looper so the finished
			// download can start the viewer.
			for (int n = 0; n < 200 && i == null; n++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
				i = shadowOf(a).getNextStartedActivity();
			}
			File audio = new File(a.getApplicationInfo().dataDir, "002.mp3");
			assertArrayEquals(mp3, Files.readAllBytes(audio.toPath()));
			// Sura 1 stays at "0" because its request was refused. Only the sura that started the
			// download is marked "1".
			assertEquals("0", db.getQuranFromTable(a, "Quran").get(0).getDownload_Status());
			assertEquals("1", db.getQuranFromTable(a, "Quran").get(1).getDownload_Status());
			assertEquals(ViewerActivity.class.getName(), i.getComponent().getClassName());
			assertEquals(audio.getPath(), i.getStringExtra("Audio"));
			assertEquals("1", i.getStringExtra("pageIndex"));
			NotificationManager nm = (NotificationManager) a.getSystemService(Activity.NOTIFICATION_SERVICE);
			// The finish notification is posted with id 1.
			assertEquals(a.getString(R.string.FINISH_DOWNLOAD), shadowOf(shadowOf(nm).getNotification(1)).getContentText());
		} finally {
			// Stops the server even when an assertion fails, so its thread and port are released.
			server.stop(0);
		}
	}

	@Test
	public void downloadRefusedWhileAnotherRunsOrWithoutNetwork() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity a = Robolectric.buildActivity(QuranIndexActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		// Setting the flag by hand makes it look as if a download is already running.
		Constants.is_downloading = true;
		row(a, 0).findViewById(R.id.btn_download_sora).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals(a.getString(R.string.DownloadLater), dialogText());

		shadowOf((ConnectivityManager) a.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The flag is cleared, so this refusal can only come from the missing network.
		Constants.is_downloading = false;
		row(a, 0).findViewById(R.id.btn_download_sora).performClick();
		assertEquals(a.getString(R.string.NO_INTERNET_CONNECTION), dialogText());
		ShadowLooper.idleMainLooper();
		// The refused request must leave no flag set, no viewer started and no audio file behind.
		assertFalse(Constants.is_downloading);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(new File(a.getApplicationInfo().dataDir, "001.mp3").exists());
	}

	@Test
	public void viewerShowsPagesAndPlaysPausableAudio() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File pdf = new File(app.getFilesDir(), "q.pdf");
		File mp3 = new File(app.getFilesDir(), "001.mp3");
		Files.copy(app.getAssets().open("quran.pdf"), pdf.toPath());
		Files.write(mp3.toPath(), new byte[] { 1, 2, 3 });
		// Tells ShadowMediaPlayer that this path holds 60,000 ms of audio with no preparation
		// delay, so the player can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent in = new Intent(app, ViewerActivity.class).putExtra("PDF_URL", pdf.getPath())
				.putExtra("pageIndex", "2").putExtra("Title", "Al Imran").putExtra("Audio", mp3.getPath());

		ViewerActivity v = Robolectric.buildActivity(ViewerActivity.class, in).setup().get();
		assertEquals("Al Imran", v.getTitle());
		// The viewer renders the page index given by the "2" extra.
		assertEquals(2, ShadowPdfRenderer.lastOpened);
		assertNotNull(((BitmapDrawable) ((ImageView) v.findViewById(R.id.img_page)).getDrawable()).getBitmap());
		// The audio starts playing as soon as the viewer is set up.
		assertTrue(v.player.isPlaying());
		Button play = (Button) v.findViewById(R.id.btn_play);
		play.performClick();
		assertFalse(v.player.isPlaying());
		assertEquals("Play", play.getText().toString());
		play.performClick();
		assertTrue(v.player.isPlaying());
		// Advancing 61 s passes the 60-s end, so playback stops and the button goes back to
		// "Play".
		ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(v.player.isPlaying());
		assertEquals("Play", play.getText().toString());

		// Previous/next render the adjacent page and stop at the PDF's ends (5 pages).
		v.findViewById(R.id.btn_next).performClick();
		assertEquals(3, ShadowPdfRenderer.lastOpened);
		v.findViewById(R.id.btn_prev).performClick();
		assertEquals(2, ShadowPdfRenderer.lastOpened);
		v.findViewById(R.id.btn_next).performClick();
		v.findViewById(R.id.btn_next).performClick();
		v.findViewById(R.id.btn_next).performClick();
		// Starting from page 3, three next clicks stop at index 4, the last page of the five.
		assertEquals(4, v.pageIndex);
	}
}
