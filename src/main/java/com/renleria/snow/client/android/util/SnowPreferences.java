/*
 * Wraps the default shared preferences for the client's settings: a per-user id and username
 * (combined into UserData), background update options, an optional mock location and the saved map
 * camera. Writes use commit(), so they are stored before each method returns. Only id and username
 * changes also ask BackupManager for a backup.
 */
package com.renleria.snow.client.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.renleria.snow.client.android.data.UserData;

public class SnowPreferences {
	private final String mock_lat = "mock.lat";
	private final String mock_lon = "mock.lon";
	public static final String PREF_KEY = "com.renleria.snow.client.android_preferences";
	private Context mContext;
	private SharedPreferences mPreferences;
	private BackupManager mBackupManager;
	public static final String SNOW_ID = "";
	public static final String SNOW_USERNAME = "snow_username";
	public static final String EMPTY = "EMPTY";
	
	
	public SnowPreferences(Context context) {
		mContext = context;
		mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		mBackupManager = new BackupManager(context);
	}
	
	/**
	 * Returns the stored id, treating a value equal to EMPTY as missing. On first call it builds
	 * the id from the first Google account name passed through AeSimpleSHA1.SHA1 and stores it, so
	 * later calls return the same id even if accounts change.
	 */
	public String getUuid() {
		String uniqueId = mPreferences.getString(SNOW_ID, EMPTY);
		if (uniqueId.equals(EMPTY)) {
			AccountManager manager = AccountManager.get(mContext); 
			Account[] accounts = manager.getAccountsByType("com.google"); 

			uniqueId = AeSimpleSHA1.SHA1(accounts[0].name + "wobishsnow");
			mPreferences.edit().putString(SNOW_ID, uniqueId).commit();
			mBackupManager.dataChanged();
		}
		
		return uniqueId;	
	}
	
	public UserData buildUserData() {
		UserData data = new UserData();
		data.setName(getUserName());
		data.setUuid(getUuid());
		
		return data;
	}


	public boolean isBackgroundUpdateEnabled(){
		return mPreferences.getBoolean("enable_background_updates", true);
	}

	public int getUpdateInterval() {
		// The interval is kept as a string and parsed on each call; a non-numeric value throws
		// NumberFormatException.
		return Integer.parseInt(mPreferences.getString("update_interval", "90000"));
	}

	public void setUsername(String newUsername) {
		mPreferences.edit().putString(SNOW_USERNAME, newUsername).commit();

		mBackupManager.dataChanged();
	}

	public String getUserName() {
		return  mPreferences.getString(SNOW_USERNAME, "");
	}

	/**
	 * Mocking the location handling
	 * @param mockLocation
	 */
	public void setMockLocation(LatLng mockLocation) {
		mPreferences.edit().
		putString(mock_lat, String.valueOf(mockLocation.latitude)).
		putString(mock_lon, String.valueOf(mockLocation.longitude)).
		commit();

	}
	
	public Location getMockLocation() {
		Location location = null;
		
		// Only the latitude decides whether a mock is set; if it exists, a missing longitude reads
		// as 0.0.
		if (mPreferences.getString(mock_lat, "empty").equals("empty")) {
			location = null;
		} else {
			location = new Location("snowMockLocation");
			location.setLatitude(Double.parseDouble(mPreferences.getString(mock_lat, "0.0")));
			location.setLongitude(Double.parseDouble(mPreferences.getString(mock_lon, "0.0")));
			// setMockLocation never writes mock.alt, so altitude is 0.0 unless that key holds a
			// value.
			location.setAltitude(Double.parseDouble(mPreferences.getString("mock.alt", "0.0")));
			// Each call returns a new Location stamped with the current time and accuracy 5.
			location.setAccuracy(5);
			location.setTime(System.currentTimeMillis());
		}
		
		return location;
	}

	public void clearMockLocation() {
		// Removing the latitude is what makes getMockLocation return null again.
		mPreferences.edit().remove(mock_lat).remove(mock_lon).commit();


	}

	public CameraPosition getCamera() {
		// With nothing saved, the empty default string is parsed, for which Gson returns null, so
		// callers must handle a null camera.
		return new Gson().fromJson(mPreferences.getString("cameraPos", ""), CameraPosition.class);
	}
	
	public void saveCamera(CameraPosition cameraPosition) {
		mPreferences.edit().putString("cameraPos", new Gson().toJson(cameraPosition)).commit();
	}

}
