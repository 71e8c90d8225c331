/*
 * At construction a worker thread asks InAppBillingService for the prices of the given SKUs and
 * for the owned products. onPostExecute then swaps both into the fields on the UI thread and runs
 * onReady, so ownsMap and getPrice answer from that snapshot. launchBuyMapFlow starts the store
 * screen with REQUEST_CODE, and the activity has to pass its onActivityResult on to
 * handleActivityResult. That method reports the purchase to the backend's /billing URL and marks
 * the product owned once the reply says so.
 */
package com.renleria.snow.client.android.services;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.vending.billing.InAppBillingService;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.client.android.util.Constants;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.BillingRequest;
import com.renleria.snow.common.BillingResponse;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the store for prices and owned maps, starts its purchase flow and reports a bought map to
 * the backend. Prices and ownership are read and written on the UI thread only.
 */
public class BillingController implements Client.StatusCallback {
	/**
	 * Product ids are this prefix plus the map key, e.g. map key nordhang becomes
	 * wobish.snow.map.nordhang.
	 */
	private static final String MAP_PREFIX = "wobish.snow.map.";
	private static final int REQUEST_CODE = 10001;

	private final Activity mActivity;
	private final InAppBillingService mService = new InAppBillingService();
	private Client<BillingResponse> mClient;
	/**
	 * Empty until onReady runs, so before that ownsMap is false and getPrice returns null.
	 */
	private Map<String, String> mPrices = new HashMap<String, String>();
	private List<String> mOwned = new ArrayList<String>();

	public BillingController(Activity activity, final List<String> skus, final Runnable onReady) {
		mActivity = activity;
		try {
			mClient = new Client<BillingResponse>(Constants.URL + "/billing", BillingResponse.class, this);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		new AsyncTask<Void, Void, Void>() {
			// Results go into the task's own fields and reach the controller's fields only in
			// onPostExecute, on the UI thread.
			private Map<String, String> prices = new HashMap<String, String>();
			private List<String> owned;

			@Override
			protected Void doInBackground(Void... params) {
				if (skus != null)
					prices = mService.getPrices(skus);
				owned = mService.getOwnedProducts();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				mPrices = prices;
				mOwned = owned;
				if (onReady != null)
					onReady.run();
			}
		}.execute();
	}

	public boolean ownsMap(String mapKey) {
		return mOwned.contains(MAP_PREFIX + mapKey);
	}

	public String getPrice(String mapKey) {
		return mPrices.get(MAP_PREFIX + mapKey);
	}

	public void launchBuyMapFlow(String mapKey) {
		mActivity.startActivityForResult(mService.getBuyIntent(mActivity, MAP_PREFIX + mapKey), REQUEST_CODE);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, a cancelled purchase or a missing intent are ignored.
		if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null)
			return;

		final String productId = data.getStringExtra(InAppBillingService.RESPONSE_PRODUCT_ID);
		// Cuts off as many characters as the prefix has, e.g. wobish.snow.map.nordhang gives
		// nordhang.
		String mapKey = productId.substring(MAP_PREFIX.length());
		BillingRequest request = new BillingRequest();
		request.setUser(new SnowPreferences(mActivity).buildUserData());
		// Null if the key is not in the stored map list.
		request.setMetaData(SnowData.getInstance().getMapDataByKey(mActivity, mapKey));
		request.setKey(data.getStringExtra(InAppBillingService.RESPONSE_PURCHASE_TOKEN));

		new AsyncTask<BillingRequest, Void, BillingResponse>() {
			@Override
			protected BillingResponse doInBackground(BillingRequest... params) {
				return mClient.connect(params[0]);
			}

			@Override
			protected void onPostExecute(BillingResponse response) {
				// On failure Client has already called statusUpdate, so nothing more is done here.
				if (response != null && response.isHasMap())
					mOwned.add(productId);
			}
		}.execute(request);
	}

	@Override
	public void statusUpdate(final SnowStatus status) {
		// Client reports from the worker thread, and the Crouton must be shown on the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Crouton.makeText(mActivity, status.toString(), Style.ALERT).show();
			}
		});
	}
}
