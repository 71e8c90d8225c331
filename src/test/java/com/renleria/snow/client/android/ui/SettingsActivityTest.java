/*
 * Checks that the settings screen edits the same stored values SnowPreferences reads back: the
 * username, the update interval and background updates. It also checks that the info category is
 * empty and that the default preferences file is the one SnowPreferences uses.
 */
package com.renleria.snow.client.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.SnowTestCase;
import com.renleria.snow.client.android.util.SnowPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

@SuppressWarnings("deprecation")
public class SettingsActivityTest extends SnowTestCase {

	@Test
	public void settingsAreTheOnesTheAppReadsAndBackedUp() {
		SnowPreferences prefs = new SnowPreferences(getApplication());
		prefs.setUsername("skier");
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		Preference name = settings.findPreference("snow_username");
		assertEquals("skier", name.getSummary());
		// Calls the listener directly, as the screen would on an edit, and the summary follows the
		// new name.
		name.getOnPreferenceChangeListener().onPreferenceChange(name, "racer");
		assertEquals("racer", name.getSummary());

		// The default interval is 90000; setting the list value to 300000 is read back at once
		// through SnowPreferences.
		assertEquals(90000, prefs.getUpdateInterval());
		((ListPreference) settings.findPreference("update_interval")).setValue("300000");
		assertEquals(300000, prefs.getUpdateInterval());
		((CheckBoxPreference) settings.findPreference("enable_background_updates")).setChecked(false);
		assertFalse(prefs.isBackgroundUpdateEnabled());

		// Robolectric's package file holds no classes.dex, so there is no build date to show.
		PreferenceCategory info = (PreferenceCategory) settings.findPreference(settings.getString(R.string.preferences_info_key));
		assertEquals(0, info.getPreferenceCount());

		// The default preferences file name equals PREF_KEY, so settings and SnowPreferences share
		// one file.
		assertEquals(PreferenceManager.getDefaultSharedPreferencesName(settings), SnowPreferences.PREF_KEY);
	}
}
