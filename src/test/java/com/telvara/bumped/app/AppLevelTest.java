/*
 * Application-wide checks. The first test attaches the backup agent by reflection and reads its
 * helper's preference group names. It then confirms that the one backed-up group resolves to the
 * default preferences file that the screens write to. The second test confirms that ACRA is set up
 * to report crashes by mail through a notification, and that a reported exception starts ACRA's
 * sender service.
 */
package com.telvara.bumped.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.backup.BackupHelperDispatcher;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.telvara.bumped.AppTestCase;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportingInteractionMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Map;

public class AppLevelTest extends AppTestCase
{
    @Test
    public void backupCoversThePreferencesThatScreensWrite()
    {
        Application app = RuntimeEnvironment.getApplication();
        BAppBackupAgent agent = new BAppBackupAgent();
        // attach is hidden on BackupAgent, so it is called by reflection to give the agent a
        // context before onCreate.
        ReflectionHelpers.callInstanceMethod(agent, "attach", ClassParameter.from(Context.class, app));
        agent.onCreate();

        // mHelpers maps each helper's key to the helper the agent registered with addHelper.
        Map<String, ?> helpers = ReflectionHelpers.getField(agent.getDispatcher(), "mHelpers");
        SharedPreferencesBackupHelper helper = (SharedPreferencesBackupHelper) helpers.get("bumped_prefs");
        String[] groups = ReflectionHelpers.getField(helper, "mPrefGroups");
        // The write makes the default preferences file exist on disk, so the exists check below
        // has something to find.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("logged_in_user_id", "4").commit();
        // getSharedPrefsFile maps the group name to its file. The file exists only if the group is
        // the default preferences file just written.
        File backedUp = ReflectionHelpers.callInstanceMethod(app.getBaseContext(), "getSharedPrefsFile", ClassParameter.from(String.class, groups[0]));
        assertEquals(1, groups.length);
        assertTrue(backedUp.exists());
    }

    @Test
    public void crashReportsAreMailed()
    {
        assertTrue(ACRA.isInitialised());
        assertEquals("crash.reports@mail.example", ACRA.getConfig().mailTo());
        assertEquals(ReportingInteractionMode.NOTIFICATION, ACRA.getConfig().mode());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);

        // A silent exception is still sent, and sending starts the SenderService, which the shadow
        // records.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("boom"));
        Intent sender = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("org.acra.sender.SenderService", sender.getComponent().getClassName());
    }
}
