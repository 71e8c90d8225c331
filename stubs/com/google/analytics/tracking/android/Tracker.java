// Stand-in for Google Analytics v2 for Android (not served by any registry): only the members this app calls.
package com.google.analytics.tracking.android;

/** Tracks nothing and sends nothing. */
public class Tracker {
	Tracker() {
	}

	public void trackTiming(String category, long intervalInMilliseconds, String name, String label) {
	}

	public void trackEvent(String category, String action, String label, Long value) {
	}
}
