/*
 * Lists map metadata rows, each with the map name, a progress bar and one button. The button
 * downloads the map image or deletes it, depending on whether MapImagesController already has the
 * image. Deleting runs at once on the UI thread, and downloading runs in an AsyncTask whose
 * progress updates are posted back through a Handler. Rows are recycled, so each button is tagged
 * with the map key it shows now, and callbacks only touch a row whose tag still matches their own
 * map. Each finished action calls notifyDataSetChanged, so getView rebinds icons and listeners
 * from the controller's state. Status updates from the REST client are shown as alert Croutons.
 */
package com.renleria.snow.client.android.ui.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.client.android.services.MapImagesController;
import com.renleria.snow.client.android.services.SnowStatus;
import com.renleria.snow.client.android.util.SnowPreferences;
import com.renleria.snow.common.Group;
import com.renleria.snow.common.MapMetaData;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class MapListAdapter extends SearchableListAdapter<MapMetaData> implements Client.StatusCallback {
  private LayoutInflater mLayoutInflater;
  private Activity mContext;
  private final SnowPreferences mPreferences;
  private MapImagesController mImagesController;

  public MapListAdapter(Activity context) {
    mLayoutInflater = LayoutInflater.from(context);
    mContext = context;
    mPreferences = new SnowPreferences(context);
    mImagesController = new MapImagesController();
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    View myView = view;
    if (myView == null) {
      myView = mLayoutInflater.inflate(R.layout.group_list_item, viewGroup, false);
    }

    // Positions index filteredData, so they refer to the list after the search filter has run, not
    // to the full data.
    final MapMetaData mapMetaData = filteredData.get(position);

    ViewHolder holder = new ViewHolder(myView);
    holder.groupName.setText(mapMetaData.getName());
    // Marks which map the recycled row shows now, so a running download only updates its own row.
    holder.joinButton.setTag(mapMetaData.getMapKey());

    // A download keeps running after its row scrolls away. Rebinding from the controller brings
    // the spinner back on whichever row now shows that map.
    if (mImagesController.isDownloading(mapMetaData))
      holder.progressBar.setVisibility(View.VISIBLE);
    else
      holder.progressBar.setVisibility(View.GONE);

    if (!mImagesController.isImageAvailable(mapMetaData)) {
      holder.joinButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_download));
      holder.joinButton.setOnClickListener(new DownloadMapClickListener(mapMetaData, holder, false));
    } else {
      holder.joinButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_trash));
      holder.joinButton.setOnClickListener(new DownloadMapClickListener(mapMetaData, holder, true));
    }

    return myView;
  }


  @Override
  boolean applyFilter(MapMetaData item, CharSequence searchString) {
    // The filter lower-cases the search string before calling this, and the name is lower-cased
    // here, so case is ignored: "Alps" matches a search for "alp".
    return item.getName().toLowerCase().contains(searchString);
  }

  @Override
  public void statusUpdate(SnowStatus status) {
    Crouton.makeText(mContext, status.toString(), Style.ALERT).show();
  }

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

  private class DownloadMapClickListener implements View.OnClickListener {
    private ViewHolder mHolder;
    private MapMetaData mMetaData;
    private Handler mHandler;
    private boolean mDelete;

    private DownloadMapClickListener(MapMetaData metaData, ViewHolder holder, boolean delete) {
      mHolder = holder;
      mMetaData = metaData;
      // Built while getView runs on the UI thread, so the Handler posts to that thread's queue.
      mHandler = new Handler();
      mDelete = delete;
    }

    @Override
    public void onClick(final View view) {
      // Disabled so a second tap cannot start a duplicate delete or download; the download branch
      // turns it back on in onPostExecute.
      view.setEnabled(false);
      if (mDelete) {
        //DELETE
        mImagesController.deleteMap(mMetaData);
        flipButtonImage(mContext.getResources().getDrawable(R.drawable.ic_download), mHolder.joinButton);
        view.setEnabled(true);
        Crouton.makeText(mContext, R.string.map_deleted, Style.CONFIRM).show();
        // The refresh rebinds the row with a listener in download mode, because the image is gone.
        MapListAdapter.this.notifyDataSetChanged();

      } else {
        // Download the map
        mHolder.progressBar.setVisibility(View.VISIBLE);
        mHolder.progressBar.setIndeterminate(true);
        new AsyncTask<Void, Void, Group[]>() {
          @Override
          protected Group[] doInBackground(Void[] voids) {
            mImagesController.downloadMap(mMetaData, mContext, new MapImagesController.ProgressCallback() {
              @Override
              public void onProgressUpdate(final Integer... progress) {
                // downloadMap runs inside doInBackground, so progress can arrive on a worker
                // thread, and the view changes are posted through the Handler. The bar leaves
                // indeterminate mode and takes progress[0] on its default 0 to 100 scale, so 40
                // fills it to 40 percent.
                mHandler.post(new Runnable() {
                  @Override
                  public void run() {
                    if (mMetaData.getMapKey().equals(mHolder.joinButton.getTag())) {
                      mHolder.progressBar.setIndeterminate(false); mHolder.progressBar.setProgress(progress[0]);
                    }
                  }
                });

              }

              @Override
              public void onFinish() {
                  // The row may show another map by now; the refresh then binds this map's state.
                  if (mMetaData.getMapKey().equals(mHolder.joinButton.getTag())) {
                    mHolder.progressBar.setProgress(100);
                    // A failed download leaves no image, so the download icon stays.
                    if (mImagesController.isImageAvailable(mMetaData))
                      flipButtonImage(mContext.getResources().getDrawable(R.drawable.ic_trash), mHolder.joinButton);
                    mHolder.progressBar.setVisibility(View.GONE);
                  }
                  notifyDataSetChanged();
              }
            });
            // No groups are returned; the Group[] result only signals to onPostExecute that the
            // task has finished.
            return null;
          }

          @Override
          protected void onPostExecute(Group[] groups) {
            // Runs on the UI thread after downloadMap returns and turns the button back on,
            // whether or not the download succeeded.
            notifyDataSetChanged();
            view.setEnabled(true);
          }
        }.execute((Void) null);
      }

    }

    /**
     * Plays the shrink animation, swaps in the new drawable when it ends, then plays grow, so the
     * icon seems to flip around its center. The grow listener does nothing.
     */
    private void flipButtonImage(final Drawable image, final ImageButton button) {
      final Animation shrink = AnimationUtils.loadAnimation(mContext, R.anim.shrink_to_center);
      final Animation grow = AnimationUtils.loadAnimation(mContext, R.anim.grow_from_center);
      grow.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
      });

      button.setAnimation(shrink);
      shrink.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          button.setImageDrawable(image);
          button.setAnimation(grow);
          grow.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });


      shrink.start();

    }
  }
}
