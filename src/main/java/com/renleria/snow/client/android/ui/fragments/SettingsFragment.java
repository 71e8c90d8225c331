/*
 * A fragment that acts as a listener for preference changes.
 */
package com.renleria.snow.client.android.ui.fragments;

import android.preference.Preference;
import android.support.v4.app.Fragment;

import com.renleria.snow.client.android.util.SnowPreferences;

public class SettingsFragment extends Fragment implements Preference.OnPreferenceChangeListener {
  private SnowPreferences prefs;

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    // Returning false tells the Preference framework to reject each new value, so no change is
    // saved.
    return false;
  }
}
