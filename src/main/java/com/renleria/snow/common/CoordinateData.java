/*
 * Plain bean that Gson fills from the backend's reply and SnowData keeps in memory. No value is
 * checked, and a field missing from the JSON stays null or zero.
 */
package com.renleria.snow.common;

/**
 * One user's position on a map image, in the full-size image's pixels, and the time in ms since
 * that user's last update.
 */
public class CoordinateData {
	private String name;
	private float x;
	private float y;
	private long lastUpdateSince;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	public long getLastUpdateSince() {
		return lastUpdateSince;
	}
	public void setLastUpdateSince(long lastUpdateSince) {
		this.lastUpdateSince = lastUpdateSince;
	}
}
