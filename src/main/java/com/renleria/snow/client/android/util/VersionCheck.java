/*
 * Returns true on Honeycomb (API 11) and later Android versions.
 */
package com.renleria.snow.client.android.util;

import android.os.Build;

public class VersionCheck {

	public static boolean needsSherlock() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
