/*
 * Shows the app's preference screen and keeps the user-name entry's summary in step with what the
 * user types. It also fills an info category with the version name, the version code and a build
 * timestamp read from the installed package. readVersionInfo fills a VersionInfo holder and
 * returns whether every value was read; onCreate writes those values into the info category. If
 * reading fails, the category is emptied instead.
 */
package com.renleria.snow.client.android.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.util.Log;

import com.renleria.snow.client.android.R;
import com.renleria.snow.client.android.util.SnowPreferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SettingsActivity extends PreferenceActivity {

	private SnowPreferences snowPrefs;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The screen must be inflated from XML before any findPreference lookup below, or those
		// lookups find nothing.
		addPreferencesFromResource(R.xml.preferences);

		PreferenceCategory info = (PreferenceCategory) getPreferenceManager()
				.findPreference(
						getString(R.string.preferences_info_key));

		snowPrefs = new SnowPreferences(this);

		// The summary starts from the stored name. The listener copies each new value into the
		// summary and returns true so the change is also persisted. The cast expects the
		// preference to deliver text.
		Preference pref = findPreference("snow_username");

		String username = snowPrefs.getUserName();
		pref.setSummary(username);	
		pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				preference.setSummary((CharSequence) newValue);
				return true;
			}
		});

		VersionInfo versionInfo = new VersionInfo();
		// On failure every child of the info category is removed, so no rows appear with empty
		// summaries.
		if (readVersionInfo(versionInfo)) {
			Preference version = info
					.findPreference(getString(R.string.preferences_version_key));
			Preference buildVersion = info
					.findPreference(getString(R.string.preferences_build_version_key));
			Preference buildDate = info
					.findPreference(getString(R.string.preferences_build_datum_key));
			version.setSummary(versionInfo.getVersion());
			buildVersion.setSummary(versionInfo.getBuildVersion());
			buildDate.setSummary(versionInfo.getBuildDate());
		}else{
			info.removeAll();
		}
	}

	/**
	 * The build date is the modification time of the classes.dex entry inside the installed
	 * archive at sourceDir. The archive is closed straight after the lookup because only the
	 * entry's metadata is used. Every setter runs after all throwing calls, so on a missing
	 * package, an unreadable archive or an absent entry the holder stays untouched and the method
	 * logs and returns false.
	 */
	private boolean readVersionInfo(VersionInfo versionInfo) {
		boolean success = false;
		try {
			PackageManager packageManager = this.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo("com.renleria.snow.client.android",
					0);
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					"com.renleria.snow.client.android", 0);
			ZipFile zf = new ZipFile(applicationInfo.sourceDir);
			ZipEntry ze = zf.getEntry("classes.dex");
			zf.close();
			if (ze == null) {
				throw new IOException("No classes.dex in " + applicationInfo.sourceDir);
			}

			versionInfo.setVersion(packageInfo.versionName);
			// The integer version code is rendered in decimal, so 12 becomes "12".
			versionInfo.setBuildVersion(Integer.toString(packageInfo.versionCode));
			
			// The pattern gives day.month.year, a dash, then 24-hour time with seconds, in the
			// device's default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
			versionInfo.setBuildDate(sdf.format(new Date(ze.getTime())));
			success = true;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("VERSION INFO", e.getLocalizedMessage());
		} catch (IOException e) {
			Log.e("VERSION INFO", e.getLocalizedMessage());
		}

		return success;
	}

	/**
	 * A mutable holder that readVersionInfo fills and onCreate reads.
	 */
	private class VersionInfo {
		private String version;
		private String buildVersion;
		private String buildDate;

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getBuildVersion() {
			return buildVersion;
		}

		public void setBuildVersion(String buildVersion) {
			this.buildVersion = buildVersion;
		}

		public String getBuildDate() {
			return buildDate;
		}

		public void setBuildDate(String buildDate) {
			this.buildDate = buildDate;
		}

	}
}
