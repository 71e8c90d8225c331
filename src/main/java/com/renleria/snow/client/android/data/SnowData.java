/*
 * Keeps one shared instance that fetches the backend's map list with Client on a worker thread,
 * stores it as JSON in the default preferences and decodes it again on every read. updateMapData
 * has to succeed once before getMapData or getMapDataByKey return anything, and until then they
 * see an empty list. The coordinates of the latest update live only in memory; other code sets and
 * reads them through the same instance. One Gson serves all encoding.
 */
package com.renleria.snow.client.android.data;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.util.Constants;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.MapMetaData;

import java.net.MalformedURLException;
import java.util.Map;

/**
 * Holds the maps the backend offers, kept as JSON in the default preferences so the last list is
 * shown at once on the next start, and the coordinates of the latest update in memory.
 */
public class SnowData {
	private static final String MAP_DATA = "map_data";
	/**
	 * Created by the first getInstance call; the synchronized getter keeps two threads from
	 * building two instances.
	 */
	private static SnowData mInstance;

	private final Gson mGson = new Gson();
	/**
	 * Null until setCurrentCoordinates runs, and gone when the process ends, since it is never
	 * written to preferences.
	 */
	private Map<String, CoordinateData> mCurrentCoordinates;

	public static synchronized SnowData getInstance() {
		if (mInstance == null) {
			mInstance = new SnowData();
		}
		return mInstance;
	}

	public Gson getGsonInstance() {
		return mGson;
	}

	/**
	 * Fetches the map list in the background and keeps it. On success updateCallback runs with the
	 * new list on the UI thread; on failure callback gets SERVICE_DOWN there instead.
	 */
	public void updateMapData(final Activity context, final Client.StatusCallback callback, final UpdateCallback updateCallback) {
		new AsyncTask<Void, Void, MapMetaData[]>() {
			@Override
			protected MapMetaData[] doInBackground(Void... params) {
				MapMetaData[] mapMetaDatas = null;
				try {
					// The Client reports from this thread, so its failure is passed on in
					// onPostExecute instead.
					Client<MapMetaData[]> client = new Client<MapMetaData[]>(Constants.URL, MapMetaData[].class, new Client.StatusCallback() {
						@Override
						public void statusUpdate(SnowStatus status) {
						}
					});
					// A null request is posted as the JSON text null, since Gson encodes null that
					// way.
					mapMetaDatas = client.connect(null);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				if (mapMetaDatas != null) {
					// Only a non-null list is written, so a failed fetch keeps the previous list;
					// commit runs here on the worker thread, off the UI thread.
					PreferenceManager.getDefaultSharedPreferences(context).edit().putString(MAP_DATA, mGson.toJson(mapMetaDatas)).commit();
				}
				return mapMetaDatas;
			}

			@Override
			protected void onPostExecute(MapMetaData[] mapMetaDatas) {
				// Null covers a bad URL, an I/O or parse error, and any reply other than 200.
				if (mapMetaDatas == null) {
					callback.statusUpdate(SnowStatus.SERVICE_DOWN);
				} else {
					updateCallback.execute(mapMetaDatas);
				}
			}
		}.execute();
	}

	/**
	 * The list kept by the last successful update, empty before the first one.
	 */
	public MapMetaData[] getMapData(Context context) {
		String json = PreferenceManager.getDefaultSharedPreferences(context).getString(MAP_DATA, null);
		if (json == null) {
			return new MapMetaData[0];
		}
		// Each call decodes afresh, so callers get new objects, and changes to them are not
		// stored.
		return mGson.fromJson(json, MapMetaData[].class);
	}

	/**
	 * Scans the stored list in order and returns the first map whose key equals key. It returns
	 * null when none does, which includes every call before the first update.
	 */
	public MapMetaData getMapDataByKey(Context context, String key) {
		for (MapMetaData metaData : getMapData(context)) {
			if (metaData.getMapKey().equals(key)) {
				return metaData;
			}
		}
		return null;
	}

	public Map<String, CoordinateData> getCurrentCoordinates() {
		return mCurrentCoordinates;
	}

	public void setCurrentCoordinates(Map<String, CoordinateData> currentCoordinates) {
		mCurrentCoordinates = currentCoordinates;
	}

	public interface UpdateCallback {
		void execute(MapMetaData[] mapMetaDatas);
	}
}
