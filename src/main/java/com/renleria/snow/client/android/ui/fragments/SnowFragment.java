/*
 * Shows each status passed to statusUpdate as an alert-styled Crouton on the host activity, with
 * the status's string form as its text, so subclasses can serve as the REST client's status
 * callback.
 */
package com.renleria.snow.client.android.ui.fragments;

import com.actionbarsherlock.app.SherlockFragment;
import com.renleria.snow.client.android.rest.Client;
import com.renleria.snow.client.android.services.SnowStatus;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Base fragment that shows status updates as alerts
 */
public class SnowFragment extends SherlockFragment implements Client.StatusCallback {


  @Override
  public void statusUpdate(final SnowStatus status) {
    Crouton.makeText(getActivity(), status.toString(), Style.ALERT).show();
  }
}
