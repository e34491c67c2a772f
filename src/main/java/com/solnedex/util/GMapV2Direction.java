package com.solnedex.util;

import com.google.android.gms.maps.model.LatLng;
import com.solnedex.application.Constants;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Asks the Directions service for a route (mode 1 driving, otherwise walking) and returns the
 * points of its overview polyline.
 */
public class GMapV2Direction {

	public interface DirecitonReceivedListener {
		void OnDirectionListReceived(List<LatLng> mPointList);
	}

	/**
	 * Returns the route's points from start to end, or null when the request or the response
	 * fails.
	 */
	public List<LatLng> getDirection(LatLng start, LatLng end, int mode) {
		// Coordinates go in as Java's double text, e.g. 21.42,39.82. Any mode but 1 means walking.
		String url = Constants.MAPS_API_BASE + "/maps/api/directions/json?origin="
				+ start.latitude + "," + start.longitude + "&destination="
				+ end.latitude + "," + end.longitude + "&sensor=false&mode="
				+ (mode == 1 ? "driving" : "walking");
		try {
			InputStream is = new URL(url).openStream();
			// The \A delimiter makes next() return the whole stream as one token.
			String body = new Scanner(is, "UTF-8").useDelimiter("\\A").next();
			is.close();
			// Only the first route is used. A response with no routes throws, and so yields null.
			return decodePoly(new JSONObject(body).getJSONArray("routes").getJSONObject(0)
					.getJSONObject("overview_polyline").getString("points"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decodes an encoded polyline: each coordinate is the delta from the previous one, in 1e-5
	 * degrees, written as 5-bit chunks (low first, 0x20 = more follows) offset by 63.
	 */
	private List<LatLng> decodePoly(String encoded) {
		List<LatLng> poly = new ArrayList<LatLng>();
		// A one-element array, so nextValue can advance the shared position.
		int[] index = { 0 };
		int lat = 0, lng = 0;
		while (index[0] < encoded.length()) {
			lat += nextValue(encoded, index);
			lng += nextValue(encoded, index);
			// Points accumulate. For example, a running lat of 3850000 gives 38.5 degrees.
			poly.add(new LatLng(lat / 1E5, lng / 1E5));
		}
		return poly;
	}

	private int nextValue(String encoded, int[] index) {
		int b, shift = 0, result = 0;
		do {
			// For example, '_' is 95; minus 63 gives 32 (0x20), meaning low bits 0 with more
			// chunks to follow.
			b = encoded.charAt(index[0]++) - 63;
			result |= (b & 0x1f) << shift;
			shift += 5;
		} while (b >= 0x20);
		// The lowest bit tells the sign: set means the value was inverted.
		return (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
	}
}
