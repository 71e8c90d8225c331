package com.renleria.snow.client.android.util;

/**
 * Constants for the Snow Client.
 *
 */
public class Constants {	
	
	/**
	 * The URL for the Snow Server.
	 */
	public static final String URL = "http://map-backend.example/resource";

}
