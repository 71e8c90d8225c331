// Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds markers, camera and listeners only; SupportMapFragment shows the markers as rows and
 * calls the listeners.
 */
public final class GoogleMap {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	private final List<Marker> mMarkers = new ArrayList<Marker>();
	private int mNextMarkerId = 0;
	private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);

	OnInfoWindowClickListener infoWindowClickListener;
	OnMapLongClickListener mapLongClickListener;
	/** Set by SupportMapFragment to redraw its view; null while it has none. */
	Runnable onChange;

	private final Runnable mNotifyChange = new Runnable() {
		@Override
		public void run() {
			if (onChange != null) {
				onChange.run();
			}
		}
	};

	GoogleMap() {
	}

	public void clear() {
		mMarkers.clear();
		mNotifyChange.run();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker("m" + mNextMarkerId++, options, mMarkers, mNotifyChange);
		mMarkers.add(marker);
		mNotifyChange.run();
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		// Only stored; the library also moves the visible map.
		mCamera = update.position;
	}

	public CameraPosition getCameraPosition() {
		return mCamera;
	}

	/**
	 * Ignored here; in the library, true shows the device's location dot and its button on the
	 * map.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	List<Marker> getMarkers() {
		return new ArrayList<Marker>(mMarkers);
	}
}
