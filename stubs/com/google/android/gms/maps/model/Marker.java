// Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app calls.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A marker belongs to the collection of its map; removing it or changing its snippet runs the
 * map's change callback so the map view can redraw.
 */
public final class Marker {
	private final String mId;
	private final LatLng mPosition;
	private final String mTitle;
	private final Collection<Marker> mOwner;
	private final Runnable mOnChange;
	private String mSnippet;

	/** Called by GoogleMap.addMarker, not by app code. */
	public Marker(String id, MarkerOptions options, Collection<Marker> owner, Runnable onChange) {
		mId = id;
		mPosition = options.position;
		mTitle = options.title;
		mOwner = owner;
		mOnChange = onChange;
	}

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public String getSnippet() {
		return mSnippet;
	}

	public void setSnippet(String snippet) {
		mSnippet = snippet;
		mOnChange.run();
	}

	/** The stand-in map always shows every marker's title and snippet, so this only redraws. */
	public void showInfoWindow() {
		mOnChange.run();
	}

	/**
	 * Does nothing, as every marker's text stays shown; the library closes the info window.
	 */
	public void hideInfoWindow() {
	}

	public void remove() {
		if (mOwner.remove(this)) {
			mOnChange.run();
		}
	}
}
