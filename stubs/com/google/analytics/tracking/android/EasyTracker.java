// Stand-in for Google Analytics v2 for Android (not served by any registry): only the members this app calls.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/** Tracks nothing and sends nothing. */
public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	private EasyTracker() {
	}

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public void setContext(Context context) {
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
