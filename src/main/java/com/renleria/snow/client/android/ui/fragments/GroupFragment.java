/*
 * On activity creation it shows the create button, sets the search hint and empty text, and
 * attaches a GroupListAdapter for the map in the arguments. An observer on that adapter ends the
 * loading state on every change. Each onResume sets loading and asks the adapter for the list. The
 * create dialog sends a create request through the same adapter, whose reply also refreshes the
 * list.
 */
package com.renleria.snow.client.android.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renleria.snow.client.android.R;
import com.renleria.snow.common.Group;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * The groups of the map in the arguments ("MAP_META_DATA"); groups can be joined or created.
 */
public class GroupFragment extends SearchableListFragment<Group> {

  /**
   * Built in onActivityCreated, which the lifecycle runs before onResume reads it.
   */
  private GroupListAdapter mGroupListAdapter;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Looked up in the activity's layout, so these views must exist there.
    ImageButton createButton = (ImageButton) getActivity().findViewById(R.id.btnCreate);
    EditText txtSearchField = (EditText) getActivity().findViewById(R.id.txtSearchfield);
    txtSearchField.setHint(R.string.search);
    ((TextView) getActivity().findViewById(R.id.emptyText)).setText(R.string.no_groups);

    createButton.setVisibility(View.VISIBLE);
    createButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showCreateDialog();
      }
    });

    // The argument must be a MapMetaData under MAP_META_DATA, or the cast fails.
    mGroupListAdapter = new GroupListAdapter(getActivity(), (MapMetaData) getArguments().get("MAP_META_DATA"));
    // Every request ends with a change notification, so the loading state ends there.
    mGroupListAdapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        setLoading(false);
      }
    });
    setListAdapter(mGroupListAdapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    setLoading(true);
    setListAdapter(mGroupListAdapter);
    // An empty action posts to the groups URL itself, which lists the groups.
    mGroupListAdapter.request("");
  }

  /**
   * OK with an empty name shows an alert and sends nothing; otherwise the group is created and the
   * user joins it.
   */
  private void showCreateDialog() {
    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
    alert.setTitle(R.string.create_group);
    alert.setMessage(R.string.groupname);

    final EditText input = new EditText(getActivity());
    input.setSingleLine();
    input.setHint(R.string.groupname);
    alert.setView(input);

    alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        String name = input.getText().toString();
        // Only zero length is rejected; a name made of spaces is sent.
        if (name.length() == 0) {
          Crouton.makeText(getActivity(), R.string.groupname, Style.ALERT).show();
        } else {
          // Uri.encode keeps the name inside one path segment, e.g. Team A becomes Team%20A.
          mGroupListAdapter.request("/create/" + Uri.encode(name));
        }
      }
    });
    alert.setNegativeButton(R.string.cancel, null);
    alert.show();
  }
}
