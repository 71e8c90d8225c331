/*
 * Registers the preferences file named SnowPreferences.PREF_KEY with Android backup under
 * "default_prefs". SnowPreferences requests a backup after changing the username or id.
 */
package com.renleria.snow.client.android.util;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class SnowBackupAgent extends BackupAgentHelper {
	static final String MY_PREFS_BACKUP_KEY = "default_prefs";

    @Override
    public void onCreate() {
        SharedPreferencesBackupHelper helper =
            new SharedPreferencesBackupHelper(this, SnowPreferences.PREF_KEY);
        addHelper(MY_PREFS_BACKUP_KEY, helper);
    }
	
}
