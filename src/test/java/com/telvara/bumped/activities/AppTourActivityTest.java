/*
 * Drives the intro tour screen under Robolectric and checks where each way out of it leads.
 * Without a stored login, the log-in and sign-up buttons and the last pager page each open their
 * screen. With a stored login, the tour sends the user on to home or to email validation,
 * depending on the stored validation flag. The helper opened() lets posted work run, then reads
 * which activity the tour launched.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import apiserver.User;

public class AppTourActivityTest extends AppTestCase
{
    /**
     * Advances the main looper by 100 ms so launches posted or delayed by the tour get to run,
     * then returns the class name of the next started intent, or null when nothing was started.
     */
    private static String opened(Activity activity)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutALoginTheTourOpensLogInAndSignUp()
    {
        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        assertEquals(5, tour.pager.getAdapter().getCount());
        tour.findViewById(R.id.log_in_btn).performClick();
        assertEquals(BLoginActivity.class.getName(), opened(tour));
        assertTrue(tour.isFinishing());

        // Builds a new tour for each button, since the first one is already finishing after its
        // launch.
        tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        tour.findViewById(R.id.sign_up_btn).performClick();
        assertEquals(BSignUpActivity.class.getName(), opened(tour));

        // Landing on the last page opens sign-up by itself.
        tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        // Index 4 is the last of the five pages counted above; only arriving there triggers the
        // launch.
        tour.pager.setCurrentItem(4);
        assertEquals(BSignUpActivity.class.getName(), opened(tour));
    }

    @Test
    public void aStoredLoginGoesHomeOrToEmailValidation()
    {
        User user = server.addUser("Tour Goer", mail("tour"), "secret1", true);
        logIn(user);
        assertEquals(BHomeActivity.class.getName(),
                opened(Robolectric.buildActivity(AppTourActivity.class).setup().get()));

        // Keeps the same stored login but marks it unvalidated, so a fresh tour now routes to
        // email validation instead of home.
        prefs.edit().putBoolean("logged_in_user_validated", false).commit();
        assertEquals(EmailValidationActivity.class.getName(),
                opened(Robolectric.buildActivity(AppTourActivity.class).setup().get()));
    }
}
