/*
 * Opens SnowActivity for the given map with FLAG_ACTIVITY_NEW_TASK set. It first clears the shared
 * current coordinates, then passes the metadata under "MAP_META_DATA", the same extra key
 * NotificationUtil uses.
 */
package com.renleria.snow.client.android.ui.util;

import android.app.Activity;
import android.content.Intent;

import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.ui.SnowActivity;
import com.renleria.snow.common.MapMetaData;

public class IntentHelper {

	public static void startMap(final MapMetaData metaData, final Activity contextActivity) {
		Intent toMap = new Intent(contextActivity, SnowActivity.class);

		SnowData.getInstance().setCurrentCoordinates(null);

		toMap.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		toMap.putExtra("MAP_META_DATA", metaData);
		contextActivity.startActivity(toMap);
	}
}
