/*
 * Drives the try-or-buy flow for the Nordhang map through SelectMap, the store screen and
 * SnowActivity, against a test store and the test backend. Every test starts from prepare, where
 * the store owns nothing and the user has a GPS fix on the mountain. Tests then mark the product
 * bought in the store, mark it paid at the backend, or return from the store with or without a
 * purchase token. The helpers run in order: tapNordhang shows the offer, a click starts either the
 * store or the map, and returnFromStore or openMap consumes that started intent.
 */
package com.renleria.snow.client.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.StoreActivity;
import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.SnowTestCase;
import com.renleria.snow.client.android.services.BillingController;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.MapMetaData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BillingTest extends SnowTestCase {
	/**
	 * Product id the store intent is asserted to carry and the simulated purchase hands back.
	 */
	private static final String PRODUCT = "wobish.snow.map.nordhang";
	/**
	 * The device uuid from preferences, used to mark the map paid at the backend for this user.
	 */
	private String uuid;

	/** "skier" at Nordhang with GPS on and the Nordhang map downloaded; the store owns nothing. */
	@Before
	public void prepare() throws Exception {
		SnowPreferences prefs = new SnowPreferences(getApplication());
		prefs.setUsername("skier");
		uuid = prefs.getUuid();
		// reset and markBought are static, so this clears whatever an earlier test marked bought.
		InAppBillingService.reset();
		LocationManager locationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// A last known GPS fix at 47.30, 11.90 with 10 m accuracy, stamped with the current time,
		// so code that reads the last known location finds one.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(47.30);
		here.setLongitude(11.90);
		here.setAccuracy(10);
		here.setTime(System.currentTimeMillis());
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// Puts the Nordhang map in place first, since every test here opens it.
		downloadedMap();
	}

	@Test
	public void tryOpensTheMapLocked() {
		SelectMap activity = selectMap();
		AlertDialog offer = tapNordhang(activity);
		// The price in the label comes from the store, which is why selectMap waits for getPrice
		// before any tap.
		assertEquals(activity.getString(R.string.buy_map) + " " + InAppBillingService.PRICE,
				offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Negative is the try path: it starts SnowActivity rather than the store, so openMap can
		// take the started intent.
		click(offer, AlertDialog.BUTTON_NEGATIVE);

		SnowActivity map = openMap(activity);
		waitFor(() -> map.findViewById(R.id.btnUnlock).getVisibility() == View.VISIBLE);
		waitFor(() -> shows(map, map.getString(R.string.unlock_map)));
		// Groups stay hidden while the map is locked; boughtMapOpensDirectlyAndUpdatesAnswerOk
		// checks the reverse.
		assertEquals(View.GONE, map.findViewById(R.id.btnGroups).getVisibility());
	}

	@Test
	public void buyAndUnlockComeBackFromTheStoreUnpaid() {
		SelectMap activity = selectMap();
		click(tapNordhang(activity), AlertDialog.BUTTON_POSITIVE);
		// A null token replays the result the store screen itself set, which carries no purchase.
		returnFromStore(activity, null);
		// tapNordhang asserts the offer title, so the offer coming back proves the unpaid return
		// left the map unowned.
		click(tapNordhang(activity), AlertDialog.BUTTON_NEGATIVE);

		SnowActivity map = openMap(activity);
		waitFor(() -> map.findViewById(R.id.btnUnlock).getVisibility() == View.VISIBLE);
		map.findViewById(R.id.btnUnlock).performClick();
		// The unlock button starts the store from SnowActivity too, and an unpaid return leaves
		// the button visible.
		returnFromStore(map, null);
		assertEquals(View.VISIBLE, map.findViewById(R.id.btnUnlock).getVisibility());
		assertEquals(View.GONE, map.findViewById(R.id.btnGroups).getVisibility());
	}

	@Test
	public void boughtMapOpensDirectlyAndUpdatesAnswerOk() {
		// Ownership is set on both sides: the product is bought in the store and the map is paid
		// at the backend.
		InAppBillingService.markBought(PRODUCT);
		backend.markPaid(uuid, "nordhang");
		SelectMap activity = selectMap();
		markerRows(activity).get(markerTitles(activity).indexOf("Nordhang")).performClick();
		// No offer dialog appears; the tap starts SnowActivity directly, and openMap takes that
		// intent.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		SnowActivity map = openMap(activity);
		// Waiting for callouts as well means an update has reached the map before the unlock
		// message is checked to be absent.
		waitFor(() -> map.findViewById(R.id.btnGroups).getVisibility() == View.VISIBLE
				&& map.findViewById(R.id.btnUnlock).getVisibility() == View.GONE
				&& callouts(map) != null);
		assertEquals(false, shows(map, map.getString(R.string.unlock_map)));
	}

	@Test
	public void purchaseConfirmedByTheBackendUnlocksTheMap() {
		backend.markPaid(uuid, "nordhang");
		SelectMap activity = selectMap();
		// The controller is read from the activity's mBillingController field by reflection so its
		// ownership can be polled.
		BillingController billing = ReflectionHelpers.getField(activity, "mBillingController");
		click(tapNordhang(activity), AlertDialog.BUTTON_POSITIVE);
		// A token return looks like a real purchase, and because the backend already marks the map
		// paid, the controller ends up owning it.
		returnFromStore(activity, "token-1");
		waitFor(() -> billing.ownsMap("nordhang"));
	}

	@Test
	public void purchaseNotConfirmedOrNotReportedLeavesTheMapLocked() throws Exception {
		SelectMap activity = selectMap();
		// Two purchases are started. Each returnFromStore pops the oldest pending request, so
		// token-1 answers the first and token-2 the second.
		click(tapNordhang(activity), AlertDialog.BUTTON_POSITIVE);
		click(tapNordhang(activity), AlertDialog.BUTTON_POSITIVE);
		returnFromStore(activity, "token-1");
		// Reports run one after the other on AsyncTask's serial executor.
		CountDownLatch reported = new CountDownLatch(1);
		// A task queued after the report runs only once the report is done. The latch wait of up
		// to ten seconds therefore covers the token-1 report, and idling the main looper then
		// delivers its result.
		AsyncTask.SERIAL_EXECUTOR.execute(reported::countDown);
		reported.await(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		// The offer still appears because the backend never marked this uuid paid.
		tapNordhang(activity);

		// With the backend stopped, the token-2 report gets SERVICE_DOWN and the map stays
		// unowned, so the offer comes again.
		backend.stop();
		returnFromStore(activity, "token-2");
		waitFor(() -> shows(activity, SnowStatus.SERVICE_DOWN.toString()));
		tapNordhang(activity);
	}

	/** SelectMap once its billing controller knows the store's prices. */
	private SelectMap selectMap() {
		// Besides the price, the wait also needs the Nordhang marker, because tapNordhang looks
		// its row up by title.
		SelectMap activity = Robolectric.buildActivity(SelectMap.class).setup().get();
		waitFor(() -> {
			BillingController billing = ReflectionHelpers.getField(activity, "mBillingController");
			return billing != null && billing.getPrice("nordhang") != null && markerTitles(activity).contains("Nordhang");
		});
		return activity;
	}

	private AlertDialog tapNordhang(SelectMap activity) {
		// Reset so that getLatestAlertDialog returns this tap's dialog, not one left from an
		// earlier tap.
		ShadowAlertDialog.reset();
		markerRows(activity).get(markerTitles(activity).indexOf("Nordhang")).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.map_try_or_buy_title), shadowOf(offer).getTitle().toString());
		return offer;
	}

	/** Runs the store's purchase screen; a token hands back a purchase as the real store would. */
	private void returnFromStore(Activity caller, String token) {
		// Pops the oldest activity started for result, so each call handles exactly one store
		// trip.
		Intent buy = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(StoreActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(PRODUCT, buy.getStringExtra(InAppBillingService.RESPONSE_PRODUCT_ID));
		// Only create runs, which is enough for the store screen to set its result code and
		// intent.
		Activity store = Robolectric.buildActivity(StoreActivity.class, buy).create().get();
		if (token == null) {
			shadowOf(caller).receiveResult(buy, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
		} else {
			shadowOf(caller).receiveResult(buy, Activity.RESULT_OK, new Intent()
					.putExtra(InAppBillingService.RESPONSE_PRODUCT_ID, PRODUCT)
					.putExtra(InAppBillingService.RESPONSE_PURCHASE_TOKEN, token));
		}
		// Runs work posted while the caller handled the result before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SnowActivity openMap(SelectMap from) {
		// Takes the started SnowActivity intent and rebuilds the map screen from its MAP_META_DATA
		// extra.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(SnowActivity.class.getName(), intent.getComponent().getClassName());
		return openMap((MapMetaData) intent.getSerializableExtra("MAP_META_DATA")).get();
	}
}
