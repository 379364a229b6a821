/*
 * Registers the app's default shared preferences file with the platform backup service, so those
 * settings are saved and restored with the app's backup data.
 */
package com.telvara.bumped.app;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class BAppBackupAgent extends BackupAgentHelper
{
    @Override
    public void onCreate()
    {
        String prefFile=getPackageName()+"_preferences";
        // Restored data is routed to a helper by this key, so it must stay the same between backup
        // and restore.
        String prefKey="bumped_prefs";
        SharedPreferencesBackupHelper sharedPreferencesBackupHelper=new SharedPreferencesBackupHelper(this, prefFile);
        addHelper(prefKey, sharedPreferencesBackupHelper);

    }
}
