/*
 * Plain data holder pairing a user and map metadata with a key, with no validation; any field left
 * unset stays null.
 */
package com.renleria.snow.common;

public class BillingRequest {
	private User user;
	private MapMetaData metaData;
	private String key;
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public MapMetaData getMetaData() {
		return metaData;
	}
	public void setMetaData(MapMetaData metaData) {
		this.metaData = metaData;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getKey() {
		return key;
	}
	
}
