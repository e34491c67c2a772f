package zz_owncheck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.solnedex.application.GlobalActions;
import com.solnedex.qibla.compass.MyLocation;
import com.solnedex.util.CustomProgressDialog;
import com.solnedex.util.GPSTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OwnCheck2Test {
	Location got;
	@Test
	public void loc() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER); l.setLatitude(30); l.setLongitude(31); l.setTime(1000);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
		GPSTracker t = new GPSTracker(c);
		assertTrue(t.canGetLocation());
		assertEquals(30, t.getLatitude(), 0.001);
		MyLocation m = new MyLocation();
		assertTrue(m.getLocation(c, new MyLocation.LocationResult() { public void gotLocation(Location x) { got = x; } }));
		Location l2 = new Location(LocationManager.GPS_PROVIDER); l2.setLatitude(21); l2.setLongitude(39); l2.setTime(2000);
		shadowOf(lm).simulateLocation(l2);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(got);
		assertEquals(21, got.getLatitude(), 0.001);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		GPSTracker t2 = new GPSTracker(c);
		assertFalse(t2.canGetLocation());
	}

	@Test
	public void dl() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CustomProgressDialog pg = CustomProgressDialog.createDialog(a, "", "");
		Bundle b = new Bundle(); b.putString("Title", "x");
		GlobalActions.Start_Download_Manager(a, "http://127.0.0.1:1/f.pdf", pg, 1, b, Uri.parse("file:///tmp/f.pdf"));
		assertTrue(pg.isShowing());
		DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
		Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		android.database.Cursor cur = dm.query(new DownloadManager.Query()); cur.moveToFirst(); long id = cur.getLong(cur.getColumnIndex(DownloadManager.COLUMN_ID)); System.out.println("ID "+id+" n="+cur.getCount());
		done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
		RuntimeEnvironment.getApplication().sendBroadcast(done);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pg.isShowing());
		Intent next = shadowOf(a).getNextStartedActivity();
		if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals("com.solnedex.qibla.ViewerActivity", next.getComponent().getClassName());
		assertEquals("x", next.getStringExtra("Title"));
		GlobalActions.Copy_text(a, "hello");
	}
}
