// Stand-in for Google Analytics v2 for Android (not served by any registry): only the members this app calls.
package com.google.analytics.tracking.android;

import android.content.Context;

/** Sends nothing; the app is always reported as not opted out. */
public class GoogleAnalytics implements Analytics {
	private static GoogleAnalytics sInstance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker getTracker(String trackingId) {
		// A new Tracker each call; the library reuses one per tracking id.
		return new Tracker();
	}

	public void requestAppOptOut(AppOptOutCallback callback) {
		callback.reportAppOptOut(false);
	}
}
