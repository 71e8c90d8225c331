package com.renleria.snow.client.android.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.util.NotificationUtil;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.MapMetaData;

import java.util.Map;

/**
 * Runs as a started, bindable service that keeps one map's data updated in two modes. In ACTIVE
 * mode a bound client registers a listener, and a Handler loop calls UpdateController.update with
 * the latest LocationController fix every mUpdateSpeed milliseconds. In PASSIVE mode location
 * listening stops. If background updates are enabled, AlarmManager repeatedly broadcasts
 * UPDATE_ACTION with the map as JSON, and the UpdateTrigger registered in onCreate turns each
 * broadcast into a one-off update; otherwise the service stops itself. onStartCommand must have
 * run with map extras before setListener or setMode, since it creates the managers, handler and
 * pending intent they use.
 */
public class UpdateService extends Service implements LocationController.LocationControllerCallback {

    public static final String UPDATE_ACTION = "com.renleria.snow.client.android.update";

    /**
     * setMode has branches only for ACTIVE and PASSIVE; stopUpdates relies on stopSelf and
     * onDestroy for the teardown.
     */
    public enum Mode {ACTIVE,PASSIVE,STOP};

    private AlarmManager mAlarmManager;

    private UpdateController updateController;
    private PendingIntent alarmManagerPendingIntent;


    private NotificationManager mNotificationManager;
    private MapMetaData mMap;
    private LocationController mLocationController;


    /**
     * Latest fix from LocationController; while it is null, UpdateController sends nothing.
     */
    private Location mCurrentLocation;

    public static final int FAST_UPDATES = 30000;


    /**
     * Delay between loop runs in ACTIVE mode; reset to FAST_UPDATES each time the mode becomes
     * ACTIVE.
     */
    private int mUpdateSpeed = FAST_UPDATES; // milliseconds

    private Handler updateHandler;
    private Runnable updateRunnable;
    private SnowPreferences mPreferences;

    /**
     * Set by onStartCommand and ACTIVE, and cleared by PASSIVE and onDestroy. The update loop
     * reschedules only while it is true, and onStartCommand sets up only while it is false.
     */
    private boolean running = false;

    private UpdateTrigger trigger;

    private final NotificationUtil notificationUtil = new NotificationUtil();

    public void setListener(SnowUpdateListener listener) {
        setMode(Mode.ACTIVE);
        // Each listener gets a new controller; the old one is dropped along with any statuses it
        // still held.
        updateController = new UpdateController(listener,mMap,new SnowPreferences(this).buildUserData());
        postUpdate();
    }
    public void removeListener() {
        setMode(Mode.PASSIVE);
        // With the controller null, the loop ends at its next run without calling update or
        // rescheduling.
        updateController = null;
    }

    public interface SnowUpdateListener {
        void onSnowUpdate(Map<String, CoordinateData> coordinateData, SnowStatus... snowStatus);
    }

    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }

    }

    /**
     * Clients in the same process cast the binder to LocalBinder to reach setListener,
     * removeListener and setMode directly.
     */
    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        trigger = new UpdateTrigger();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_ACTION);
        // The receiver lives only as long as the service, so alarm broadcasts trigger updates only
        // while the service exists; onDestroy unregisters it.
        registerReceiver(trigger, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mPreferences = new SnowPreferences(this);
        if (intent != null && intent.getExtras() != null) {
            // Later start commands while running only refresh mPreferences and keep the map given
            // first.
            if(!running) {
                mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Bundle bundle = intent.getExtras();

                mMap = (MapMetaData) bundle.get(UpdateController.MAP_META_DATA);
                // Built once and reused by setMode to schedule and cancel the alarm; its extra
                // carries the map as JSON for UpdateTrigger.
                if (alarmManagerPendingIntent == null) {
                    Intent alarmIntent = new Intent(UPDATE_ACTION);
                    alarmIntent.putExtra(UpdateController.MAP_META_DATA, SnowData.getInstance().getGsonInstance().toJson(mMap));
                    alarmManagerPendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
                }
                running = true;
                mLocationController = new LocationController(this, this);
                updateHandler = new Handler();
                showNotification();

            }
        }
        // START_STICKY lets the system restart the service with a null intent, which skips all the
        // setup above.
        return START_STICKY;
    }

    @Override
    public void locationUpdate(Location update, boolean initial) {
        mCurrentLocation = update;
    }


    private void postUpdate() {
        // Remove all Callbacks to prevent multiThreading.
        updateHandler.removeCallbacks(updateRunnable);
        // Each call replaces the runnable, so a second call restarts the loop instead of adding
        // another; the first run happens at once and later runs after mUpdateSpeed.
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (updateController != null) {
                    updateController.update(mCurrentLocation);
                    if (isRunning()) {
                        updateHandler.postDelayed(this, mUpdateSpeed);
                    }
                }
            }
        };
        updateHandler.post(updateRunnable);
    }

    private boolean isRunning() {
        return running;
    }


    public void stopUpdates() {
        setMode(Mode.STOP);
        stopSelf();
    }

    private void showNotification() {
        NotificationCompat.Builder mBuilder = notificationUtil.prepareBuilder(this, mMap);
        mNotificationManager.notify(NotificationUtil.NOTIFICATION_ID, mBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        unregisterReceiver(trigger);
        // Only a start with a map sets up what follows.
        if (updateHandler == null)
            return;
        updateHandler.removeCallbacks(updateRunnable);
        mLocationController.stop();
        mNotificationManager.cancelAll();
        mAlarmManager.cancel(alarmManagerPendingIntent);
    }

    public void setUpdateSpeed(int updateSpeed) {
        this.mUpdateSpeed = updateSpeed;
    }


    public void setMode(Mode mode) {
        if(mode == Mode.ACTIVE) {
            // Passive mode stopped listening and cleared running; a new controller listens again.
            if (!running)
                mLocationController = new LocationController(this, this);
            running = true;
            // Foreground updates take over from the alarm, so the background schedule is
            // cancelled.
            mAlarmManager.cancel(alarmManagerPendingIntent);
            setUpdateSpeed(UpdateService.FAST_UPDATES);
        } else if(mode == Mode.PASSIVE) {
            running = false;
            // Stop Location Update !!
            mLocationController.stop();
            // Background updates are triggered by broadcasts from the alarm
            if (!mPreferences.isBackgroundUpdateEnabled()) {
                stopSelf();
            } else {
                // Milliseconds used as both the first delay and the repeat period, e.g. 1800000
                // gives a broadcast every 30 minutes, starting 30 minutes from now.
                int updateInterval = mPreferences.getUpdateInterval();
                // From fifteen minutes up the inexact alarm is used, which the system may batch;
                // shorter intervals use the exact repeating alarm.
                if (updateInterval >= AlarmManager.INTERVAL_FIFTEEN_MINUTES) {
                    mAlarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + updateInterval,
                            updateInterval, alarmManagerPendingIntent);
                } else {
                    mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + updateInterval,
                            updateInterval, alarmManagerPendingIntent);
                }
            }
        }
    }

}
