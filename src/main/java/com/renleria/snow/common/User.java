/*
 * Plain bean that Gson encodes as a request body, e.g. in group requests and inside
 * BillingRequest.
 */
package com.renleria.snow.common;

/**
 * A user: the chosen name and the device's unique id.
 */
public class User {
	private String name;
	private String uuid;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
