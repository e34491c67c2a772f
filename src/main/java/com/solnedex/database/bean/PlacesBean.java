package com.solnedex.database.bean;

/**
 * A place found by the Places search: its position (as text), name and distance from the user,
 * as a label (distance) and in metres (distanceInt).
 */
public class PlacesBean {

	private String lat;
	private String lng;
	private String name;
	private String distance;
	/**
	 * The distance label and distanceInt are set separately; nothing here keeps them in step.
	 */
	private int distanceInt;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * Positions are kept as text; nothing here checks that they parse as numbers.
	 */
	public String getLong() {
		return lng;
	}

	public void setLong(String lng) {
		this.lng = lng;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getDistanceInt() {
		return distanceInt;
	}

	public void setDistanceInt(int distanceInt) {
		this.distanceInt = distanceInt;
	}

}
