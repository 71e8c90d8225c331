/*
 * Plain bean that Gson fills from an update reply. elemente maps each user's name to that user's
 * CoordinateData, the shape SnowData keeps as current coordinates.
 */
package com.renleria.snow.common;

import java.util.Map;

/**
 * The backend's answer to an update: "OK" or "BILLING", and the shown users by name.
 */
public class UpdateReply {
	private String status;
	private Map<String, CoordinateData> elemente;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Map<String, CoordinateData> getElemente() {
		return elemente;
	}
	public void setElemente(Map<String, CoordinateData> elemente) {
		this.elemente = elemente;
	}
}
