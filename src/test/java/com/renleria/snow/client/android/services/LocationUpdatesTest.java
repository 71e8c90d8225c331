/*
 * Robolectric tests of the map screen and UpdateService, built on SnowTestCase. Each test starts
 * with a username, no cached coordinates, the nordhang image in place, and GPS enabled with a
 * fresh last known location of accuracy 10. Tests then open the screen, feed locations through the
 * shadow LocationManager, and poll with waitFor until callouts, the notification, alarms or
 * dialogs show the expected state. The last test checks isBetterLocation directly.
 */
package com.renleria.snow.client.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.SnowTestCase;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.ui.BitmapStatus;
import com.renleria.snow.client.android.ui.SnowActivity;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.MapMetaData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

public class LocationUpdatesTest extends SnowTestCase {
	private MapMetaData map;
	private LocationManager locationManager;
	private ActivityController<SnowActivity> controller;

	@Before
	public void prepare() throws Exception {
		new SnowPreferences(getApplication()).setUsername("skier");
		// SnowData is a singleton that outlives each test in the JVM, so its coordinates are
		// reset.
		SnowData.getInstance().setCurrentCoordinates(null);
		map = downloadedMap();
		locationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 0, 10));
	}

	/**
	 * age is subtracted from now, e.g. 180000 makes a location three minutes old. All positions
	 * share one latitude and longitude unless a test changes them.
	 */
	private static Location fix(String provider, long age, float accuracy) {
		Location location = new Location(provider);
		location.setLatitude(47.30);
		location.setLongitude(11.90);
		location.setAccuracy(accuracy);
		location.setTime(System.currentTimeMillis() - age);
		return location;
	}

	private SnowActivity open() {
		controller = openMap(map);
		return controller.get();
	}

	private Notification notification() {
		return shadowOf((NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
	}

	@Test
	public void mapScreenStartsServiceAndShowsTheReplyAsCallouts() {
		SnowActivity activity = open();
		// The next service the app started, expected to be UpdateService carrying the map.
		Intent started = shadowOf(getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
		assertEquals("nordhang", ((MapMetaData) started.getSerializableExtra("MAP_META_DATA")).getMapKey());

		// The reply comes over HTTP on a worker thread, so the test polls.
		waitFor(() -> callouts(activity) != null && !callouts(activity).isEmpty());
		assertEquals("skier", callouts(activity).get(0).getName());
		assertEquals(1, callouts(activity).size());
		// With accuracy 10 the low-accuracy icon is expected to stay hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.imgAccuracy).getVisibility());

		Notification notification = notification();
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// The notification's tap intent reopens SnowActivity for the same map.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SnowActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("nordhang", ((MapMetaData) tap.getSerializableExtra("MAP_META_DATA")).getMapKey());
	}

	@Test
	public void lowAccuracyShowsTheIconUntilABetterFix() {
		// Replaces the prepared last known location with one of accuracy 150.
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 0, 150));
		SnowActivity activity = open();
		waitFor(() -> activity.findViewById(R.id.imgAccuracy).getVisibility() == View.VISIBLE);
		waitFor(() -> shows(activity, activity.getString(R.string.low_accuracy)));

		shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 0, 20));
		// Advances the main looper's clock by FAST_UPDATES so that work scheduled for then runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UpdateService.FAST_UPDATES));
		waitFor(() -> activity.findViewById(R.id.imgAccuracy).getVisibility() == View.GONE);
	}

	@Test
	public void leavingTheScreenSetsTheAlarmAtTheIntervalSetting() {
		// The interval is stored as a string, here 120000 ms, and the alarm must repeat at that
		// interval.
		PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putString("update_interval", "120000").commit();
		open();
		controller.pause().stop();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(120000, alarm.getIntervalMs());
		assertEquals(UpdateService.UPDATE_ACTION, shadowOf(alarm.operation).getSavedIntent().getAction());
		// With background updates on, leaving the screen keeps the service running.
		assertFalse(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void leavingStopsTheServiceWhenBackgroundUpdatesAreOff() {
		PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putBoolean("enable_background_updates", false).commit();
		open();
		controller.pause().stop();
		assertTrue(shadowOf(service).isStoppedBySelf());
		// No alarm is scheduled when background updates are off.
		assertEquals(null, shadowOf((AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void comingBackToTheMapListensForFixesAgain() {
		SnowActivity activity = open();
		waitFor(() -> callouts(activity) != null && !callouts(activity).isEmpty());
		// A full stop and return, after which new locations must still reach the screen.
		controller.pause().stop().start().resume();
		shadowOf(Looper.getMainLooper()).idle();

		Location west = fix(LocationManager.GPS_PROVIDER, 0, 10);
		// Longitude 11.86 lies west of the prepared 11.90.
		west.setLongitude(11.86);
		shadowOf(locationManager).simulateLocation(west);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UpdateService.FAST_UPDATES));
		// The test expects the callout to move to an x below 100.
		waitFor(() -> callouts(activity).get(0).getX() < 100);
	}

	@Test
	public void aServiceStartedWithoutAMapStopsCleanly() {
		// Passes as long as create, start and destroy throw nothing for an intent without a map.
		Robolectric.buildService(UpdateService.class, new Intent()).create().startCommand(0, 1).destroy();
	}

	@Test
	public void backFromTheMapStopsUpdates() {
		SnowActivity activity = open();
		shadowOf(Looper.getMainLooper()).idle();
		activity.onBackPressed();
		// Back both stops the service and finishes the activity.
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alarmBroadcastPostsTheBetterFixAndCountsUsers() {
		Intent intent = new Intent(getApplication(), UpdateService.class).putExtra("MAP_META_DATA", map);
		service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
		// The broadcast carries the map as JSON text, while the service intent above carries it as
		// a Serializable.
		getApplication().sendBroadcast(new Intent(UpdateService.UPDATE_ACTION)
				.putExtra("MAP_META_DATA", SnowData.getInstance().getGsonInstance().toJson(map)));
		shadowOf(Looper.getMainLooper()).idle();
		// No users are counted before any location is posted.
		assertEquals(0, notification().number);

		// A fresh but less accurate fix at the west edge: the last known fix in the middle is posted.
		Location worse = fix(LocationManager.GPS_PROVIDER, 0, 50);
		worse.setLongitude(11.86);
		shadowOf(locationManager).simulateLocation(worse);
		waitFor(() -> notification().number == 1);
		// The posted position is expected at x 200, within a tolerance of 0.5.
		assertEquals(200, SnowData.getInstance().getCurrentCoordinates().get("skier").getX(), 0.5);
	}

	@Test
	public void gpsOffDialogOpensLocationSettingsAndInviteSharesTheJoinLink() {
		// With GPS off, opening the map shows a dialog whose positive button leads to the location
		// settings.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		SnowActivity activity = open();
		click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		// The invite menu item wraps a send intent in a chooser; its text holds the map's share
		// link.
		shadowOf(activity).clickMenuItem(R.id.invite);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/resource/share/nordhang/"));
	}

	@Test
	public void aMapImageLargerThanTheScreenBitmapIsSampledAndCanZoom() throws Exception {
		File image = new MapImagesController().getFileFor(map);
		// Overwrites the copied image with a 4100 by 8 pixel PNG; BitmapStatus is expected to
		// choose sample size 3 and allow zoom.
		ImageIO.write(new BufferedImage(4100, 8, BufferedImage.TYPE_INT_RGB), "png", image);
		BitmapStatus status = new BitmapStatus(image.getPath());
		assertEquals(3, status.getSampleSize());
		assertTrue(status.canZoom());
	}

	@Test
	public void isBetterLocationRules() {
		String gps = LocationManager.GPS_PROVIDER;
		String net = LocationManager.NETWORK_PROVIDER;
		// current is a GPS location, 60 s old, with accuracy 20.
		Location current = fix(gps, 60000, 20);
		assertTrue(LocationController.isBetterLocation(current, null));
		// The network location is 180000 ms newer than the GPS one, past the 120000 ms window, so
		// it wins despite accuracy 500; reversed, it loses.
		assertTrue(LocationController.isBetterLocation(fix(net, 0, 500), fix(gps, 180000, 5)));
		assertFalse(LocationController.isBetterLocation(fix(gps, 180000, 5), fix(net, 0, 500)));
		// 90 s old, so 30000 ms older than current, but accuracy 10 beats 20.
		assertTrue(LocationController.isBetterLocation(fix(net, 90000, 10), current));
		// Newer by 60000 ms, but accuracy 30 is worse, so false.
		assertFalse(LocationController.isBetterLocation(fix(gps, 0, 30), current));
		// Same accuracy, newer and the same provider, so true.
		assertTrue(LocationController.isBetterLocation(fix(gps, 0, 20), current));
		// Same accuracy and newer, but another provider, so false.
		assertFalse(LocationController.isBetterLocation(fix(net, 0, 20), current));
		// Same accuracy and provider, but 30000 ms older, so false.
		assertFalse(LocationController.isBetterLocation(fix(gps, 90000, 20), current));
	}
}
