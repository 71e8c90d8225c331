/*
 * Shows the maps known to SnowData in a searchable list backed by MapListAdapter. It reuses the
 * shared list layout, hides the create button and sets a map hint and a map empty text.
 */
package com.renleria.snow.client.android.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.data.SnowData;
import com.renleria.snow.common.MapMetaData;

import java.util.Arrays;

public class MapListFragment extends SearchableListFragment<MapMetaData> implements AdapterView.OnItemClickListener {

  private MapListAdapter mMapListAdapter;
  private ImageButton createButton;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    createButton = (ImageButton) getActivity().findViewById(R.id.btnCreate);
    EditText txtSearchField = (EditText) getActivity().findViewById(R.id.txtSearchfield);
    txtSearchField.setHint(R.string.search);
    ((TextView) getActivity().findViewById(R.id.emptyText)).setText(R.string.no_maps);

    createButton.setVisibility(View.GONE);

    mMapListAdapter = new MapListAdapter(getActivity());
    getListView().setOnItemClickListener(this);
    setListAdapter(mMapListAdapter);
  }

  // We do this to make sure that we show the correct data
  @Override
  public void onResume() {
    super.onResume();
    setLoading(false);
    // Setting the adapter again keeps SearchableListFragment's listAdapter field pointing at it.
    // The data is reloaded from SnowData on every resume, and setLoading(false) shows the empty
    // text in place of the progress bar.
    setListAdapter(mMapListAdapter);
    mMapListAdapter.setData(Arrays.asList(SnowData.getInstance().getMapData(getActivity())));
    mMapListAdapter.notifyDataSetInvalidated();
  }


  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    mMapListAdapter.getItem(i);
  }
}
