/*
 * Sends the device position to the update endpoint for one map and hands the reply's coordinates,
 * plus any status flags, to a SnowUpdateListener. The Client reports statuses through
 * statusUpdate, and they collect in statusList until the next reply is delivered. update then adds
 * its own flags, passes the whole list to the listener and empties it.
 */
package com.renleria.snow.client.android.services;

import android.location.Location;
import android.os.AsyncTask;

import com.renleria.snow.client.android.data.UserData;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.MapMetaData;
import com.renleria.snow.common.UpdateReply;
import com.renleria.snow.common.UpdateRequest;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UpdateController implements Client.StatusCallback {

    public static final String MAP_META_DATA = "MAP_META_DATA";

    private final UpdateService.SnowUpdateListener mListener;
    private MapMetaData mMap;
    private UserData mUserData;
    private Client<UpdateReply> mClient;
    /**
     * Statuses gathered between two replies; cleared after each onSnowUpdate, so each flag is
     * reported once.
     */
    private ArrayList<SnowStatus> statusList = new ArrayList<SnowStatus>();

    public UpdateController(UpdateService.SnowUpdateListener listener, MapMetaData metaData, UserData userData) {
        mListener = listener;
        mMap = metaData;
        mUserData = userData;
        try {
            mClient = new Client<UpdateReply>("http://api.example/resource/update/"+mMap.getMapKey()+"/"+mMap.getVersion(), UpdateReply.class, this);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void statusUpdate(SnowStatus status) {
        statusList.add(status);
    }

    public void update(final Location location) {
        AsyncTask<UpdateRequest, Void, UpdateReply> task = new AsyncTask<UpdateRequest, Void, UpdateReply>() {
            @Override
            protected UpdateReply doInBackground(UpdateRequest... params) {
                // Runs off the UI thread; a null reply leads to an empty map below.
                return mClient.connect(params[0]);
            }

            @Override
            protected void onPostExecute(UpdateReply result) {
                Map<String, CoordinateData> coordinateDataMap = new HashMap<String, CoordinateData>();
                if (result != null) {
                    // Checked only when a reply arrived. getAccuracy is in meters, so a fix less
                    // accurate than 100 m is flagged, but its reply's coordinates are still passed
                    // on.
                    if (location.getAccuracy() > 100) {
                        statusList.add(SnowStatus.BAD_ACCURACY);
                    }
                    if ("BILLING".equals(result.getStatus())) {
                        statusList.add(SnowStatus.BILLING);
                    }
                    coordinateDataMap = result.getElemente();
                }
                // With no reply, the listener gets an empty map and only the statuses the client
                // reported.
                mListener.onSnowUpdate(coordinateDataMap, statusList.toArray(new SnowStatus[statusList.size()]));
                statusList.clear();
            }
        };
        // A null location sends nothing, and the listener is not called at all.
        if (location != null) {
            task.execute(createRequest(location));
        }
    }

    private UpdateRequest createRequest(Location location) {
        UpdateRequest request = new UpdateRequest();
        request.setMyName(mUserData.getName());
        request.setUuid(mUserData.getUuid());
        request.setLat(location.getLatitude());
        request.setLon(location.getLongitude());

        return request;
    }
}
