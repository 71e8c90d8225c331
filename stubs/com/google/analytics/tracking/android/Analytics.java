// Stand-in for Google Analytics v2 for Android (not served by any registry): only the members this app calls.
package com.google.analytics.tracking.android;

public interface Analytics {
	interface AppOptOutCallback {
		void reportAppOptOut(boolean optOut);
	}
}
