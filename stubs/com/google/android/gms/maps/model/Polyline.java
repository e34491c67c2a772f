// Stand-in for Google's map polyline: keeps its points; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.List;

public class Polyline {

	private final List<Polyline> owner;
	private final PolylineOptions options;

	public Polyline(List<Polyline> owner, PolylineOptions options) {
		this.owner = owner;
		this.options = options;
	}

	public List<LatLng> getPoints() {
		return options.points;
	}

	public void remove() {
		owner.remove(this);
	}
}
