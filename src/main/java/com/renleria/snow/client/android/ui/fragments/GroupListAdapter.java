/*
 * request posts the user from SnowPreferences to the map's groups URL plus an action on a worker
 * thread. It then replaces the data with the returned groups and notifies observers on the UI
 * thread. getView binds rows from the filtered list the superclass keeps. A join click records the
 * group key, notifies so that its row shows progress, and requests the join. Failures from Client
 * reach statusUpdate and show as a Crouton.
 */
package com.renleria.snow.client.android.ui.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.util.Constants;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.Group;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.net.MalformedURLException;
import java.util.Arrays;

/**
 * Lists the groups of one map; each row's button joins that group, the joined one shows a check.
 */
public class GroupListAdapter extends SearchableListAdapter<Group> implements Client.StatusCallback {
  private LayoutInflater mLayoutInflater;
  private Activity mContext;
  private final SnowPreferences mPreferences;
  private MapMetaData mMetaData;
  /**
   * Key of the group whose join is running, so its row keeps the progress across rebinds.
   */
  private String mJoiningKey;

  public GroupListAdapter(Activity context, MapMetaData metaData) {
    mLayoutInflater = LayoutInflater.from(context);
    mContext = context;
    mPreferences = new SnowPreferences(context);
    mMetaData = metaData;
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    View myView = view;
    if (myView == null) {
      // Inflated without attaching, so the list adds the row itself.
      myView = mLayoutInflater.inflate(R.layout.group_list_item, viewGroup, false);
    }

    // Position indexes the filtered list, not the full data.
    final Group group = filteredData.get(position);

    ViewHolder holder = new ViewHolder(myView);
    holder.groupName.setText(group.getName());
    int members = group.getMembers().size();
    // members picks the plural form and is also the format argument, e.g. 1 takes the singular
    // form.
    holder.groupMembers.setText(mContext.getResources().getQuantityString(R.plurals.mitglieder, members, members));

    // While mJoiningKey is null no row matches, so every progress bar is hidden.
    if (group.getKey().equals(mJoiningKey))
      holder.progressBar.setVisibility(View.VISIBLE);
    else
      holder.progressBar.setVisibility(View.GONE);

    if (group.isJoined())
      holder.joinButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_checked));
    else
      holder.joinButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_join_group));
    // Set on every bind because recycled views still carry the listener of an earlier group.
    holder.joinButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only one join is tracked; a second click moves the progress to the other row.
        mJoiningKey = group.getKey();
        notifyDataSetChanged();
        request("/join/" + group.getKey());
      }
    });

    return myView;
  }

  /**
   * Posts the user to the map's groups URL followed by action ("" lists them) and shows the
   * groups of the reply. Every call ends with notifyDataSetChanged, also when it failed.
   */
  void request(final String action) {
    new AsyncTask<Void, Void, Group[]>() {
      @Override
      protected Group[] doInBackground(Void... voids) {
        try {
          // E.g. map key nordhang and action /join/k7 post to Constants.URL followed by
          // /groups/nordhang/join/k7.
          return new Client<Group[]>(Constants.URL + "/groups/" + mMetaData.getMapKey() + action, Group[].class, GroupListAdapter.this)
            .connect(mPreferences.buildUserData());
        } catch (MalformedURLException e) {
          statusUpdate(SnowStatus.SERVICE_DOWN);
          return null;
        }
      }

      @Override
      protected void onPostExecute(Group[] groups) {
        // Cleared on success and failure alike, so a failed join does not leave its progress bar
        // showing.
        mJoiningKey = null;
        // A failed request keeps the previous list.
        if (groups != null)
          setData(Arrays.asList(groups));
        notifyDataSetChanged();
      }
    }.execute();
  }

  @Override
  boolean applyFilter(Group item, CharSequence searchString) {
    // The item name is lowercased but searchString is used as given, so it matches only as a
    // lowercase substring.
    return item.getName().toLowerCase().contains(searchString);
  }

  /**
   * Client calls this from the background thread, so the alert is posted to the UI thread.
   */
  @Override
  public void statusUpdate(final SnowStatus status) {
    mContext.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Crouton.makeText(mContext, status.toString(), Style.ALERT).show();
      }
    });
  }

  /**
   * Looks up the row's four views; a new holder is made on each bind.
   */
  private class ViewHolder {
    TextView groupName;
    TextView groupMembers;
    ImageButton joinButton;
    ProgressBar progressBar;

    private ViewHolder(View view) {
      groupName = (TextView) view.findViewById(R.id.txtGroupName);
      groupMembers = (TextView) view.findViewById(R.id.txtMember);
      joinButton = (ImageButton) view.findViewById(R.id.imageButton);
      progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }
  }
}
