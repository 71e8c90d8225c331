// Stands in for Google Play in-app billing (the store's billing service): it knows one list price
// for every product, owns only what a test marked bought, and its purchase screen buys nothing.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InAppBillingService {
	public static final String RESPONSE_PRODUCT_ID = "productId";
	public static final String RESPONSE_PURCHASE_TOKEN = "purchaseToken";
	public static final String PRICE = "$1.99";

	private static final Set<String> sBought = new HashSet<String>();

	public Map<String, String> getPrices(List<String> productIds) {
		Map<String, String> prices = new HashMap<String, String>();
		for (String productId : productIds) {
			// Every id, known to the store or not, gets this same price, whereas Play's billing
			// reports each product's own price and leaves out unknown ids.
			prices.put(productId, PRICE);
		}
		return prices;
	}

	public List<String> getOwnedProducts() {
		synchronized (sBought) {
			return new ArrayList<String>(sBought);
		}
	}

	/**
	 * The intent of the store's purchase screen, to be started for a result.
	 */
	public Intent getBuyIntent(Context context, String productId) {
		return new Intent(context, StoreActivity.class).putExtra(RESPONSE_PRODUCT_ID, productId);
	}

	/**
	 * For tests only: the product shows as owned from now on.
	 */
	public static void markBought(String productId) {
		synchronized (sBought) {
			sBought.add(productId);
		}
	}

	/**
	 * For tests only: forget every bought product.
	 */
	public static void reset() {
		synchronized (sBought) {
			sBought.clear();
		}
	}
}
