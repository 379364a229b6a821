/*
 * Base for Robolectric tests that drive the app against a local ApiServer. It starts one server
 * per test class, clears the app's preferences before each test, and counts the app's Volley
 * requests so that tests can wait until they are answered. waitFor pumps the main looper, where
 * replies are handled, until a condition holds or ten seconds pass. The other helpers store a
 * logged-in session, switch the network, make unique addresses and search view trees for texts or
 * types.
 */
package com.telvara.bumped;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.telvara.bumped.app.BAppController;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.User;

/** Runs the app under Robolectric against the API stand-in, with a fresh set of preferences. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase
{
    /**
     * Static and started once per class, so accounts stay on the server across the class's tests;
     * mail keeps their addresses apart.
     */
    protected static ApiServer server;
    protected SharedPreferences prefs;
    private final AtomicInteger requestsInFlight = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception
    {
        server = ApiServer.start();
    }

    @Before
    public void clearPreferences()
    {
        // BAppController keeps the first application's preferences in a static; each test has its own.
        ReflectionHelpers.setStaticField(BAppController.class, "preferences", null);
        // Once the static is reset, getPreferences opens the preferences of this test's
        // application.
        prefs = BAppController.getPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the cleared state is in place before the test starts.
        prefs.edit().clear().commit();
    }

    @Before
    public void countRequests()
    {
        // The count goes up when a request is queued and down when it finishes, so 0 means no
        // request is open. A request still waiting for its reply keeps the count above 0.
        BAppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED)
                requestsInFlight.incrementAndGet();
            else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED)
                requestsInFlight.decrementAndGet();
        });
    }

    /** Runs the main looper until every request the app queued has been answered and handled. */
    protected void waitForRequests()
    {
        waitFor(() -> requestsInFlight.get() == 0);
    }

    /** Stores the user's session as a finished log-in does. */
    protected void logIn(User user)
    {
        // Writes the same keys the app's log-in writes, with the token the server issued for this
        // user, so the app's later requests carry that token.
        prefs.edit().putString("logged_in_user_id", String.valueOf(user.id))
                .putString("logged_in_user_name", user.fullname)
                .putString("logged_in_user_email", user.email)
                .putString("logged_in_user_sec_token", server.tokenOf(user))
                .putBoolean("logged_in_user_validated", true).commit();
    }

    /** Runs the main looper until the condition holds: replies come from the stand-in over loopback. */
    protected static void waitFor(BooleanSupplier condition)
    {
        // Ten-second limit; if the condition still fails after it, the final assert reports "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
        {
            // idle runs everything that is due on the main looper. yield gives the network and
            // server threads a turn before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Turns the device's network on or off, as the app's connection checks see it. */
    protected static void setOnline(boolean online)
    {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(online);
    }

    /** A unique address for a new user of one test. */
    protected static String mail(String name)
    {
        return name + System.nanoTime() + "@mail.example";
    }

    /** Whether a shown text view of the tree holds exactly the text. */
    protected static boolean shows(View view, String text)
    {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())))
        {
            // A matching but hidden view counts as not shown, and the search goes on with its
            // siblings.
            return view.isShown();
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            if (shows(((ViewGroup) view).getChildAt(i), text))
            {
                return true;
            }
        }
        return false;
    }

    /** The first view of the type in the tree, or null. */
    protected static <T> T find(View view, Class<T> type)
    {
        // Depth first: the root itself, then each child's subtree in child order, so the first
        // match in that order is returned.
        if (type.isInstance(view))
        {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
