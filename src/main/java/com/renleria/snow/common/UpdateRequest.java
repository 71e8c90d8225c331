/*
 * Plain bean that Gson turns into the update body. myName and uuid name the sender as User's
 * fields do, and lat and lon are plain doubles with no range check.
 */
package com.renleria.snow.common;

/**
 * A user's position, sent to the backend for one map.
 */
public class UpdateRequest {
	private String myName;
	private String uuid;
	private double lat;
	private double lon;
	public String getMyName() {
		return myName;
	}
	public void setMyName(String myName) {
		this.myName = myName;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLon() {
		return lon;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
}
