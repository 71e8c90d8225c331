/*
 * Prepares an ongoing "updating" notification titled after a map, without posting it. Tapping the
 * notification opens SnowActivity for that map.
 */
package com.renleria.snow.client.android.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.ui.SnowActivity;
import com.renleria.snow.common.MapMetaData;

public class NotificationUtil {
	public static final int NOTIFICATION_ID = 100;


	
	@SuppressWarnings("deprecation")
	public NotificationCompat.Builder prepareBuilder(final Context context, final MapMetaData mapMetaData) {
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context)
		.setSmallIcon(R.drawable.ic_stat_update)
		.setContentTitle(context.getString(R.string.service_updating))
		.setContentText(mapMetaData.getName())
		.setOngoing(true);


		/**
		 * This sets the action for the Notification. We want a click
		 * to open the Map immediately.
		 */
		Intent resultIntent = new Intent(context, SnowActivity.class);
		// Same extra key as IntentHelper.startMap, so SnowActivity receives the map by either
		// route.
		resultIntent.putExtra("MAP_META_DATA", mapMetaData);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
		// replaces its extras, so a tap opens whichever map was prepared last.
		PendingIntent resultPendingIntent =
				PendingIntent.getActivity(
						context,
						0,
						resultIntent,
						PendingIntent.FLAG_UPDATE_CURRENT
						);
		mBuilder.setContentIntent(resultPendingIntent);
		
		return mBuilder;
	}
	
}
