// Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app calls.
package com.google.android.gms.maps.model;

/** Marker icons are not drawn by the stand-in map, so this carries nothing. */
public final class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
