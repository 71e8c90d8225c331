/*
 * Shows a downloaded map image in a LocationImageView with markers for current coordinates, and a
 * group button that opens the group fragment through SnowActivity. The inflated view is kept in a
 * field and handed back on later onCreateView calls, so the view references stay valid. Each
 * onResume reads map metadata from the arguments and builds a new BitmapStatus for the matching
 * file, and onStop recycles it, so these two calls must stay paired. Coordinate maps come in
 * through setLocationMap, first from SnowData and later from the activity.
 */
package com.renleria.snow.client.android.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.client.android.services.MapImagesController;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.ui.BitmapStatus;
import com.renleria.snow.client.android.ui.LocationImageView;
import com.renleria.snow.client.android.ui.SnowActivity;
import com.renleria.snow.common.CoordinateData;
import com.renleria.snow.common.MapMetaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapFragment extends Fragment {
  private View fragmentView;
  private LocationImageView bitmapView;
  private ImageView badGps;
  private ImageButton groupButton;
  private Map<String, CoordinateData> mCurrentMap;
  private MapMetaData mMetaData;
  private BitmapStatus mBitmapStatus;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (fragmentView == null) {
      // first run, initialize stuff
      fragmentView = inflater.inflate(R.layout.snow, container, false);
      bitmapView = (LocationImageView) fragmentView.findViewById(R.id.bitmap_view);

      badGps = (ImageView) fragmentView.findViewById(R.id.imgAccuracy);
      if (groupButton == null)
        groupButton = (ImageButton) fragmentView.findViewById(R.id.btnGroups);

    } else {
      // Do not recreate
      ViewGroup parent = (ViewGroup) fragmentView.getParent();
      // The kept view may still be attached to its former container and must be detached first,
      // because Android will not add a view that already has a parent.
      if (parent != null) {
        parent.removeView(fragmentView);
      }
    }
    return fragmentView;
  }

  /**
   * Saves the map meta data
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("metaData", mMetaData);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Fill in the current coordinates, if there are any
    if (SnowData.getInstance().getCurrentCoordinates() != null)
      setLocationMap(SnowData.getInstance().getCurrentCoordinates());

    ((SnowActivity) getActivity()).setMapFragment(this);

    groupButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ((SnowActivity) getActivity()).showGroupFragment(true);
      }
    });
  }


  /**
   * Restore state. This happens in this lifecycle event so that the views (in particular the ImageView)
   * are ready to be initialized
   */
  @Override
  public void onResume() {
    super.onResume();

    // The arguments must hold a MapMetaData under "MAP_META_DATA". If the key is missing, the
    // metadata is null and loadBitmap still passes it on to MapImagesController.
    mMetaData = (MapMetaData) getArguments().get("MAP_META_DATA");

    loadBitmap();

    // Puts back the markers from the last map received, because onStop disposed of the image
    // view's state.
    if (mCurrentMap != null)
      bitmapView.setLocationMap(new ArrayList<CoordinateData>(mCurrentMap.values()));
  }

  private void loadBitmap() {
    File imageFile = new MapImagesController().getFileFor(mMetaData);
    mBitmapStatus = new BitmapStatus(imageFile.getPath());
    bitmapView.setBitmapStatus(mBitmapStatus);
  }


  @Override
  public void onStop() {
    super.onStop();
    // Frees the bitmap and the view's resources. onResume rebuilds them through loadBitmap, so
    // mBitmapStatus is non-null only between resume and stop.
    mBitmapStatus.recycle();
    bitmapView.dispose();
    mBitmapStatus = null;
  }

  /**
   * Set the location map on the image view. If the image view is not known yet, it is looked up
   * in the activity.
   *
   * @param reply The Location map
   */
  public void setLocationMap(Map<String, CoordinateData> reply) {
    mCurrentMap = reply;
    // Example: with the view known and a map of three entries, the three CoordinateData values are
    // copied into a new list. A null reply or an unknown view falls to the lookup branch, which
    // pushes an empty list for a null reply and so clears the markers.
    if (bitmapView != null && reply != null) {
      bitmapView.setLocationMap(new ArrayList<CoordinateData>(reply.values()));

    } else if (getActivity() != null) {
      bitmapView = (LocationImageView) getActivity().findViewById(R.id.bitmap_view);
      if (bitmapView != null) {
        List<CoordinateData> datas = new ArrayList<CoordinateData>();
        if (reply != null)
          datas.addAll(reply.values());
        bitmapView.setLocationMap(datas);
      }
    }
  }

  public void setStatus(SnowStatus status) {
    switch (status) {

      // BILLING hides the group button and OK shows it; any other status leaves it as it is. The
      // null checks cover calls made before onCreateView has found the button.
      case BILLING:
        if (groupButton != null)
          groupButton.setVisibility(View.GONE);
        break;
      case OK:
        if (groupButton != null)
          groupButton.setVisibility(View.VISIBLE);
      default:
        break;
    }
  }
}
