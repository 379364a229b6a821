/*
 * Robolectric tests that drive the settings screen and the screens it opens. tap finds a
 * preference's row in the fragment's ListView, clicks it and returns the intent the shadow
 * recorded; that intent is then passed to buildActivity to open the next screen. shows searches
 * the activity's whole view tree for visible text containing a fragment, so checks need no view
 * ids. The password tests log a user in on the shared test server, fill and submit the form with
 * submit, and poll with waitFor because the results arrive asynchronously.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apiserver.User;

public class SettingsJobsTest extends AppTestCase
{
    /** Taps the settings entry with this key and returns the intent that it starts. */
    private static Intent tap(BSettingsActivity settings, String key)
    {
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            // The adapter's items are the Preference objects themselves, so identity with the
            // preference found by key picks out its row.
            if (list.getAdapter().getItem(i) == fragment.findPreference(key))
            {
                // The clicked view is null and both position and id are i.
                list.performItemClick(null, i, i);
            }
        }
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap returns
        // only what it started itself, or null if it started nothing.
        return shadowOf(settings).getNextStartedActivity();
    }

    private static boolean showsPart(View view, String text)
    {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text))
        {
            // The first TextView that contains the text decides this branch by its isShown. A
            // hidden match returns false here, but the parent loop goes on searching the remaining
            // siblings.
            return view.isShown();
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                if (showsPart(((ViewGroup) view).getChildAt(i), text))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(Activity activity, String text)
    {
        return showsPart(activity.getWindow().getDecorView(), text);
    }

    private static void submit(ChangePwdActivity activity, String current, String next, String again)
    {
        ((EditText) activity.findViewById(R.id.et_currnt_pwd)).setText(current);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(next);
        ((EditText) activity.findViewById(R.id.et_re_new_pwd)).setText(again);
        activity.findViewById(R.id.btn_chnge_pwd).performClick();
    }

    @Test
    public void settingsOpenAboutAndWebPages()
    {
        BSettingsActivity settings = Robolectric.buildActivity(BSettingsActivity.class).setup().get();

        Intent about = tap(settings, "pref_key_about");
        assertEquals(BAboutPrefActivity.class.getName(), about.getComponent().getClassName());
        Activity aboutScreen = Robolectric.buildActivity(BAboutPrefActivity.class, about).setup().get();
        // showsPart matches one TextView at a time, so the app name, a newline and "Version 1.0"
        // must all be in a single view.
        assertTrue(shows(aboutScreen, settings.getString(R.string.app_name) + "\nVersion 1.0"));

        Intent help = tap(settings, "pref_key_help");
        BWebViewActivity page = Robolectric.buildActivity(BWebViewActivity.class, help).setup().get();
        assertTrue(shows(page, "Help"));
        WebView web = page.findViewById(R.id.web_view);
        // The shadow records the last URL given to loadUrl, which here is a packaged asset.
        assertEquals("file:///android_asset/bumped_help.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void changePasswordThenReLogin()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        logIn(ann);
        String oldToken = server.tokenOf(ann);
        BSettingsActivity settings = Robolectric.buildActivity(BSettingsActivity.class).setup().get();
        // The intent from tapping the change-password entry opens ChangePwdActivity with the
        // logged-in user.
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class, tap(settings, "pref_key_change_pwd")).setup().get();

        submit(screen, "secret1", "newpass", "newpass");
        // The success dialog only appears after the server has answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A successful change gives the user a new token on the server.
        assertNotEquals(oldToken, server.tokenOf(ann));

        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BLoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the login screen replaces the
        // whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Confirming clears the saved session token and resets gcm_reg_id to "n".
        assertNull(prefs.getString("logged_in_user_sec_token", null));
        assertEquals("n", prefs.getString("gcm_reg_id", null));
    }

    @Test
    public void changePasswordChecksAndWrongCurrentPassword()
    {
        User bob = server.addUser("Bob Ray", mail("bob"), "secret1", true);
        logIn(bob);
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();

        // Each of the three local checks has its own message: an empty field, a mismatched repeat,
        // and a length outside 6 to 10 (abcdefghijk has 11 letters).
        submit(screen, "secret1", "", "newpass");
        waitFor(() -> shows(screen, "All the fields are required."));
        submit(screen, "secret1", "newpass", "newpasz");
        waitFor(() -> shows(screen, "New password does not match"));
        submit(screen, "secret1", "abcdefghijk", "abcdefghijk");
        waitFor(() -> shows(screen, "between 6 and 10 characters"));

        String token = server.tokenOf(bob);
        // A wrong current password gets an error message, leaves the server token unchanged and
        // shows no success dialog.
        submit(screen, "wrong1", "newpass", "newpass");
        waitFor(() -> shows(screen, "Something went wrong!!"));
        assertEquals(token, server.tokenOf(bob));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
