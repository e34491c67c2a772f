package com.solnedex.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Fetches the route between two points in the background and hands its points (null on failure)
 * to the listener.
 */
public class GetRotueListTask extends AsyncTask<Void, Void, List<LatLng>> {

	private final LatLng from, to;
	private final int mode;
	private final GMapV2Direction.DirecitonReceivedListener listener;

	/**
	 * The context argument is neither stored nor used.
	 */
	public GetRotueListTask(Context context, LatLng from, LatLng to, int mode,
			GMapV2Direction.DirecitonReceivedListener listener) {
		this.from = from;
		this.to = to;
		this.mode = mode;
		this.listener = listener;
	}

	@Override
	protected List<LatLng> doInBackground(Void... params) {
		// Runs on a worker thread, since getDirection blocks on the network.
		return new GMapV2Direction().getDirection(from, to, mode);
	}

	@Override
	protected void onPostExecute(List<LatLng> result) {
		// Runs on the main thread. result is null when the request failed, so the listener must
		// check it.
		listener.OnDirectionListReceived(result);
	}
}
