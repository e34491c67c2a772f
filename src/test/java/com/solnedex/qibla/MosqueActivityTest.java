/*
 * Runs MosqueActivity under Robolectric against a local HTTP server whose handler counts every
 * request it serves. Before each test the maps base URL is pointed at that server and the static
 * position is fixed, so setUp must run before any activity is built. The search test waits for the
 * list to fill, then checks the rows, the markers and the list/map toggle. It then taps two rows
 * in turn and waits each time for a route ending at the tapped place. The offline test clears the
 * active network first and expects a dialog, no requests, no adapter and no markers.
 */
package com.solnedex.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.solnedex.application.Constants;
import com.solnedex.stubserver.MapsStandInServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Nearby mosques against the stand-in Places/Directions server: search, sorted M/KM list, markers,
 * list/map toggle and one route at a time; and no search without network.
 */
@RunWith(RobolectricTestRunner.class)
public class MosqueActivityTest {

	/**
	 * Counts each request and then lets the parent handler answer it, so a test can assert how
	 * many HTTP calls the activity made in total.
	 */
	static class CountingServer extends MapsStandInServer {
		/**
		 * Volatile because the server's handler threads write it while the test thread reads it.
		 */
		volatile int requests;

		@Override
		public void handle(HttpExchange ex) throws IOException {
			requests++;
			super.handle(ex);
		}
	}

	/**
	 * JUnit builds a new test instance for each method, so each test gets its own server and a
	 * count that starts at zero.
	 */
	CountingServer server = new CountingServer();

	@Before
	public void setUp() throws Exception {
		server.start();
		Constants.MAPS_API_BASE = server.getBaseUrl();
		Constants.LATITUDE = 21.42;
		Constants.LONGTITUDE = 39.825;
	}

	@After
	public void tearDown() {
		// Stopping the server frees its port, so the next test's server can start.
		server.stop();
	}

	// The HTTP calls are real, on background threads: run the main looper until done (at most 10 s).
	static void waitFor(Callable<Boolean> done) throws Exception {
		// The condition is checked before any sleep, so one that is already true returns at once.
		// If all 200 polls pass, the final assert fails the test.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	/**
	 * The last point of the polyline is where the route ends. This throws if the polyline has no
	 * points.
	 */
	static LatLng end(Polyline p) {
		List<LatLng> pts = p.getPoints();
		return pts.get(pts.size() - 1);
	}

	@Test
	public void searchListsSortedMosquesThenTapDrawsOneRoute() throws Exception {
		MosqueActivity a = Robolectric.buildActivity(MosqueActivity.class).setup().get();
		final GoogleMap map = a.googleMap;
		final ListView lst = (ListView) a.findViewById(R.id.lst_map);
		// The adapter appears only once the search answer has been handled on the main thread.
		waitFor(() -> lst.getAdapter() != null);

		// The rows are sorted by distance. Under 1 km the distance is shown in metres as "304 M",
		// otherwise in kilometres with three decimals.
		String[] rows = { "Masjid Al-Haram 304 M", "Masjid Al-Noor 1.227 KM", "Masjid Al-Rahma 2.712 KM" };
		assertEquals(rows.length, lst.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = lst.getAdapter().getView(i, null, lst);
			assertEquals(rows[i], ((TextView) row.findViewById(R.id.name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.desc)).getText());
		}
		// Three mosque markers plus the user's own, which is added last at index 3. Its title
		// starts with a left-to-right mark.
		assertEquals(4, map.getMarkers().size());
		assertEquals("\u200e" + a.getString(R.string.MyLocation), map.getMarkers().get(3).getTitle());

		View mapView = a.fragment.getView();
		a.findViewById(R.id.btn_chng_view).performClick();
		assertEquals(View.VISIBLE, lst.getVisibility());
		assertEquals(View.INVISIBLE, mapView.getVisibility());
		a.findViewById(R.id.btn_chng_view).performClick();
		assertEquals(View.INVISIBLE, lst.getVisibility());
		assertEquals(View.VISIBLE, mapView.getVisibility());

		// Tapping the third row asks for a route, and the test waits for its polyline, which must
		// end at latitude 21.40.
		shadowOf(lst).performItemClick(2);
		waitFor(() -> map.getPolylines().size() == 1);
		assertEquals(21.40, end(map.getPolylines().get(0)).latitude, 1e-5);

		shadowOf(lst).performItemClick(0);
		// After the second tap, the wait ends when the newest polyline ends at the first mosque's
		// latitude. A count of one then shows the earlier route was removed.
		waitFor(() -> !map.getPolylines().isEmpty()
				&& Math.abs(end(map.getPolylines().get(map.getPolylines().size() - 1)).latitude - 21.4225) < 1e-5);
		assertEquals(1, map.getPolylines().size());
		// The three requests are one search and two route requests.
		assertEquals(3, server.requests);
	}

	@Test
	public void noNetworkShowsDialogAndSearchesNothing() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		MosqueActivity a = Robolectric.buildActivity(MosqueActivity.class).setup().get();
		// The sleep and idle give any background work time to show up before the test asserts that
		// nothing was fetched.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();

		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(a.getString(R.string.NO_INTERNET_CONNECTION),
				((TextView) d.findViewById(R.id.dialog_text)).getText().toString());
		assertEquals(0, server.requests);
		assertNull(((ListView) a.findViewById(R.id.lst_map)).getAdapter());
		assertTrue(a.googleMap.getMarkers().isEmpty());
	}
}
