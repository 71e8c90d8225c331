package com.renleria.snow.client.android.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.util.NotificationUtil;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.MapMetaData;

import java.util.Map;

/**
 * Handles the alarm broadcast from UpdateService by listening for a location briefly and sending
 * one update for the map carried in the intent. onReceive rebuilds the map from JSON, starts a
 * LocationController and arms a one-minute fallback. Whichever comes first, a non-initial location
 * or the fallback, sends mLastLocation through UpdateController and stops listening. The reply
 * comes back through onSnowUpdate, which stores the coordinates in SnowData and refreshes the
 * service notification.
 */
public class UpdateTrigger extends BroadcastReceiver implements LocationController.LocationControllerCallback, UpdateService.SnowUpdateListener {


    private LocationController passiveLocationController;
    private UpdateController mUpdateController;
    private Context mContext;
    /**
     * Best fix kept by isBetterLocation; it is not reset in onReceive, so it carries over between
     * broadcasts to the same receiver instance.
     */
    private Location mLastLocation;
    private MapMetaData mMapMetaData;
    private Handler stopHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Gson gson = SnowData.getInstance().getGsonInstance();
        String stringExtra = intent.getStringExtra(UpdateController.MAP_META_DATA);
        MapMetaData mapMetaData = gson.fromJson(stringExtra, MapMetaData.class);
        // A broadcast without the map extra, or one that Gson parses to null, is ignored.
        if(mapMetaData != null) {
            mMapMetaData = mapMetaData;
            mUpdateController = new UpdateController(this, mapMetaData, new SnowPreferences(mContext).buildUserData());
            passiveLocationController = new LocationController(context, this);

            // After one minute, update with the best location so far and stop listening
            stopHandler = new Handler();
            stopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The location may still be null here, in which case UpdateController sends
                    // nothing.
                    mUpdateController.update(mLastLocation);
                    passiveLocationController.stop();
                }
            }, 1000 * 60);
        }
    }


    @Override
    public void locationUpdate(Location update, boolean initial) {
        // Whether or not the new fix is kept, the update below uses the kept best one.
        if(LocationController.isBetterLocation(update,mLastLocation)) {
            mLastLocation = update;
        }
        Log.d("Location SERVICE", "Location Update:" + update.toString());
        // We already have a last one !!!
        if(!initial) {
            mUpdateController.update(mLastLocation);
            passiveLocationController.stop();
            // Clearing the handler cancels the one-minute fallback, so the update is not sent a
            // second time.
            stopHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSnowUpdate(Map<String, CoordinateData> coordinateData, SnowStatus... snowStatus) {
        if(coordinateData != null) {
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder myBuilder = new NotificationUtil().prepareBuilder(mContext, mMapMetaData);
            // Stored in the SnowData singleton, so the coordinates outlive this receiver call.
            SnowData.getInstance().setCurrentCoordinates(coordinateData);
            // The notification number is the count of coordinate entries, e.g. 0 for the empty map
            // sent when no reply arrived.
            myBuilder.setNumber(coordinateData.size());
            mNotificationManager.notify(NotificationUtil.NOTIFICATION_ID, myBuilder.build());
        }
    }
}
