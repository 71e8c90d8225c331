// Stand-in for Google Maps Android API v2 (not served by any registry): only the members this app calls.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/**
 * Instead of a map, the view is a vertical LinearLayout with one TextView row per marker: the text
 * is the title, plus a new line and the snippet when set, and the tag is the Marker. Clicking a
 * row reaches the info window click listener; a long click on the LinearLayout reaches the map
 * long click listener with the current camera target.
 */
public class SupportMapFragment extends Fragment {
	private final GoogleMap mMap = new GoogleMap();
	private LinearLayout mView;

	/**
	 * Never null here; the library's getMap can return null, as when its view is not ready.
	 */
	public GoogleMap getMap() {
		return mMap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = new LinearLayout(inflater.getContext());
		mView.setOrientation(LinearLayout.VERTICAL);
		mView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mMap.mapLongClickListener == null) {
					return false;
				}
				// Gets the camera target, where the library passes the point that was
				// long-pressed.
				mMap.mapLongClickListener.onMapLongClick(mMap.getCameraPosition().target);
				return true;
			}
		});
		mMap.onChange = new Runnable() {
			@Override
			public void run() {
				showMarkers();
			}
		};
		showMarkers();
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mMap.onChange = null;
		mView = null;
	}

	private void showMarkers() {
		mView.removeAllViews();
		for (Marker marker : mMap.getMarkers()) {
			TextView row = new TextView(mView.getContext());
			String title = marker.getTitle() == null ? "" : marker.getTitle();
			row.setText(marker.getSnippet() == null ? title : title + "\n" + marker.getSnippet());
			row.setTag(marker);
			row.setPadding(16, 16, 16, 16);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mMap.infoWindowClickListener != null) {
						mMap.infoWindowClickListener.onInfoWindowClick((Marker) v.getTag());
					}
				}
			});
			mView.addView(row);
		}
	}
}
