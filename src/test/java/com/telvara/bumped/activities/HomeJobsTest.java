/*
 * Exercises the home feed and one user's event list against the test server, watching the Volley
 * queue of BAppController to know when each request has been answered. Screens are driven through
 * row lookups that scroll a matching title into view, raw touches, bottom-sheet menu picks and
 * navigation-drawer actions, with the main looper advanced past posted delays after each step.
 * Each test logs in before building a screen, because the feed loads as soon as the activity is
 * set up; the offline test swaps every network's info and restores it afterwards.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.telvara.bumped.AppTestCase;
import com.android.volley.RequestQueue;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import apiserver.User;

public class HomeJobsTest extends AppTestCase
{
    private static String text(View row, int id)
    {
        View view = row.findViewById(id);
        // A TextSwitcher gives the TextView it currently shows; any other view must itself be a
        // TextView.
        return String.valueOf(view instanceof TextSwitcher
                ? ((TextView) ((TextSwitcher) view).getCurrentView()).getText() : ((TextView) view).getText());
    }

    /** Runs the looper past the screens' short posted delays. */
    private static void settle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The shown row whose title starts with the given text, scrolled into view; null if none. */
    private static View row(ListView list, String title)
    {
        // Footer views are left out of the scan, since the loading footer is not an event row and
        // has no title view.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
        {
            // Each candidate row is inflated fresh from the adapter just to read its title,
            // whatever is on screen.
            if (text(list.getAdapter().getView(i, null, list), R.id.tv_event_title).startsWith(title))
            {
                // setSelection scrolls the row into view and settle lets layout run, so the child
                // exists; its child index is the adapter position minus the first visible
                // position.
                list.setSelection(i);
                settle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    private static void tap(View view)
    {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Picks the item with the given title in the bottom sheet on screen. */
    private static void pickSheetItem(String title)
    {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's items sit in the first AbsListView under its decor view, and each adapter
        // item is a MenuItem, matched on its title.
        AbsListView items = find(sheet.getWindow().getDecorView(), AbsListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++)
        {
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle())))
            {
                // No view is passed; position and id are both i.
                items.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no sheet item " + title);
    }

    /** Runs the action and waits until the stand-in has answered the request it sends to the url. */
    private static void awaitReply(String url, Runnable action)
    {
        AtomicBoolean done = new AtomicBoolean();
        RequestQueue queue = BAppController.getInstance().getRequestQueue();
        // compareAndSet from false latches: once a request whose URL starts with the prefix
        // finishes, the flag stays true whatever finishes later. Matching on the prefix lets query
        // parameters follow the base URL.
        RequestQueue.RequestFinishedListener<Object> listener = request -> done.compareAndSet(false, request.getUrl().startsWith(url));
        // The listener is added before the action so a fast reply cannot be missed, and removed
        // afterwards so listeners do not pile up across calls.
        queue.addRequestFinishedListener(listener);
        action.run();
        waitFor(done::get);
        queue.removeRequestFinishedListener(listener);
    }

    /** Scrolls to the list's end, as a user flinging down, and waits for the page it asks for. */
    private static void scrollToEnd(ListView list, String url)
    {
        awaitReply(url, () -> {
            // The adapter count includes one footer, so count minus 2 is the last event row: with
            // 10 events and the footer, count is 11 and row 9 is selected.
            list.setSelection(list.getAdapter().getCount() - 2);
            settle();
        });
        // A second settle lets the rows from the reply lay out before the caller counts them.
        settle();
    }

    private BHomeActivity home()
    {
        BHomeActivity home = Robolectric.buildActivity(BHomeActivity.class).setup().get();
        // The feed has loaded once the loading panel is gone.
        waitFor(() -> home.loadingLayout.getVisibility() == View.GONE);
        return home;
    }

    @Test
    public void feedRowsJoinAndBadges()
    {
        User owner = server.addUser("Olga Host", mail("olga"), "secret1", true);
        User guest = server.addUser("Gus Guest", mail("gus"), "secret1", true);
        // A nanoTime suffix keeps the title unique, so the prefix search finds only this event.
        String title = "Picnic " + System.nanoTime();
        server.addEvent(owner, title, "Bring <b>food</b>");

        logIn(guest);
        BHomeActivity home = home();
        View row = row(home.eventListView, title);
        assertEquals("Olga Host", text(row, R.id.tv_event_creator_name));
        // The description shows as plain text, its HTML tags dropped.
        assertEquals("Bring food", text(row, R.id.tv_event_desc));
        assertEquals("0 interested", text(row, R.id.tv_interested));
        assertEquals("0 joined", text(row, R.id.tv_joinee));
        assertEquals("0 comments", text(row, R.id.tv_comment));
        assertEquals("Join", text(row, R.id.ltv_join));

        View join = row.findViewById(R.id.liv_join);
        awaitReply(ApiUrls.JOIN_EVENT_URL, () -> tap(join));
        assertEquals("Pending", text(row, R.id.ltv_join));
        assertEquals("1 interested", text(row, R.id.tv_interested));
        // After the join is sent the join icon is disabled.
        assertFalse(row.findViewById(R.id.liv_join).isEnabled());

        // The owner sees the request: one unread notification, and Approve on the row.
        logIn(owner);
        BHomeActivity ownerHome = home();
        // The badge only becomes visible after the screen has loaded, so it is polled rather than
        // read at once.
        waitFor(() -> ownerHome.notifCountView.getVisibility() == View.VISIBLE);
        assertEquals("1", ownerHome.notifCountView.getText().toString());
        row = row(ownerHome.eventListView, title);
        assertEquals("1 interested", text(row, R.id.tv_interested));
        assertEquals("Approve", text(row, R.id.ltv_join));
        tap(row.findViewById(R.id.liv_join));
        // For the owner, tapping Approve opens the request list instead of acting on the row.
        Intent next = shadowOf(ownerHome).getNextStartedActivity();
        assertEquals(EventJoineeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, ownerHome.msgCountView.getVisibility());
        // A local broadcast named home_event with is_chat true raises the message badge from
        // hidden to 1.
        LocalBroadcastManager.getInstance(ownerHome).sendBroadcast(new Intent("home_event").putExtra("is_chat", true));
        settle();
        assertEquals("1", ownerHome.msgCountView.getText().toString());
    }

    @Test
    public void myEventsPagingDeleteAndLogOut()
    {
        User owner = server.addUser("Mia Many", mail("mia"), "secret1", true);
        for (int i = 1; i <= 11; i++)
        {
            server.addEvent(owner, "Meetup " + i, "");
        }
        // An event by another user checks that My events lists only the logged-in user's own
        // events.
        server.addEvent(server.addUser("Ned Other", mail("ned"), "secret1", true), "Not mine", "");
        logIn(owner);
        BHomeActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);

        awaitReply(ApiUrls.ALL_EVENTS_FEEDS_URL, () -> {
            nav.getMenu().performIdentifierAction(R.id.nav_my_events, 0);
            settle();
        });
        settle();
        ListView list = home.eventListView;
        // Subtracting 1 drops the footer row: the first page holds 10 of the 11 events, newest
        // first, so Meetup 11 leads.
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertEquals("Meetup 11", text(list.getAdapter().getView(0, null, list), R.id.tv_event_title));
        scrollToEnd(list, ApiUrls.ALL_EVENTS_FEEDS_URL);
        // The second page adds the one remaining event, and the other user's event never appears.
        assertEquals(11, list.getAdapter().getCount() - 1);
        assertNull(row(list, "Not mine"));
        // A third page comes back empty, and the no-more panel shows.
        scrollToEnd(list, ApiUrls.ALL_EVENTS_FEEDS_URL);
        assertEquals(View.VISIBLE, home.noMoreEventLayout.getVisibility());

        // Delete, confirmed in the second sheet: the row goes, and a reload shows it gone on the server too.
        row(list, "Meetup 11").findViewById(R.id.iv_post_more).performClick();
        pickSheetItem("Delete");
        // The wait targets the delete URL, so the row check below runs only after the server has
        // answered.
        awaitReply(ApiUrls.DELETE_EVENT_URL, () -> pickSheetItem("Yes, delete"));
        assertNull(row(list, "Meetup 11"));
        awaitReply(ApiUrls.ALL_EVENTS_FEEDS_URL, () -> {
            home.refresh();
            settle();
        });
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertNull(row(list, "Meetup 11"));
        awaitReply(ApiUrls.ALL_EVENTS_FEEDS_URL, () -> {
            nav.getMenu().performIdentifierAction(R.id.nav_all_events, 0);
            settle();
        });
        assertEquals("Ned Other", text(row(list, "Not mine"), R.id.tv_event_creator_name));

        // Logging out sends a request to the GCM id URL first; after it the login screen is
        // started and the stored user id and token are cleared.
        awaitReply(ApiUrls.SAVE_GCM_ID_URL, () -> nav.getMenu().performIdentifierAction(R.id.nav_logout, 0));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(prefs.getString("logged_in_user_id", null));
        assertNull(prefs.getString("logged_in_user_sec_token", null));
    }

    @Test
    public void aUsersEventsListedAndPaged()
    {
        User owner = server.addUser("Vic Viewed", mail("vic"), "secret1", true);
        for (int i = 1; i <= 11; i++)
        {
            server.addEvent(owner, "Talk " + i, "");
        }
        logIn(server.addUser("Wes Watcher", mail("wes"), "secret1", true));
        // setClassName with the app's package gives the intent a component, since it was built
        // without one.
        Intent intent = new Intent().putExtra("user_id", String.valueOf(owner.id)).putExtra("user_name", "Vic Viewed");
        ViewEventsActivity events = Robolectric.buildActivity(ViewEventsActivity.class,
                intent.setClassName("com.telvara.bumped", ViewEventsActivity.class.getName())).setup().get();
        waitFor(() -> events.loadingLayout.getVisibility() == View.GONE);
        settle();

        TextView title = events.findViewById(R.id.toolbar_view_events_title);
        // The title appends "'s Events" to the user_name extra.
        assertEquals("Vic Viewed's Events", title.getText().toString());
        ListView list = events.eventListView;
        assertEquals(10, list.getAdapter().getCount() - 1);
        View row = row(list, "Talk 11");
        assertEquals("Vic Viewed", text(row, R.id.tv_event_creator_name));
        assertEquals("Join", text(row, R.id.ltv_join));
        scrollToEnd(list, ApiUrls.USER_EVENTS_FEED_URL);
        assertEquals(11, list.getAdapter().getCount() - 1);
        scrollToEnd(list, ApiUrls.USER_EVENTS_FEED_URL);
        assertEquals(View.VISIBLE, events.noMoreLayout.getVisibility());

        events.onBackPressed();
        // Going back sets RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(events).getResultCode());
    }

    @Test
    public void offlineRetryEmptyFeedAndBadgeCap()
    {
        server.addEvent(server.addUser("Kim Else", mail("kim"), "secret1", true), "Elsewhere", "");
        logIn(server.addUser("Lou Alone", mail("lou"), "secret1", true));
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network infos are kept so they can be restored after the offline check.
        NetworkInfo[] online = connectivity.getAllNetworkInfo();
        for (NetworkInfo info : online)
        {
            // Every network type is replaced by a disconnected info, so the app finds no
            // connection when the screen starts loading.
            shadowOf(connectivity).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        BHomeActivity home = Robolectric.buildActivity(BHomeActivity.class).setup().get();
        // Offline at creation, the home screen shows the retry panel instead of loading.
        assertEquals(View.VISIBLE, home.noConnLayout.getVisibility());
        assertEquals(home.getString(R.string.no_conn_retry), home.noConnMessage.getText().toString());

        for (NetworkInfo info : online)
        {
            shadowOf(connectivity).setNetworkInfo(info.getType(), info);
        }
        // With networks restored, tapping the panel retries the feed, and the panel is hidden once
        // the reply has come.
        awaitReply(ApiUrls.ALL_EVENTS_FEEDS_URL, () -> home.noConnLayout.performClick());
        assertEquals(View.GONE, home.noConnLayout.getVisibility());

        NavigationView nav = home.findViewById(R.id.nav_view);
        awaitReply(ApiUrls.ALL_EVENTS_FEEDS_URL, () -> {
            nav.getMenu().performIdentifierAction(R.id.nav_my_events, 0);
            settle();
        });
        // The user has no events, so My events reuses the same panel, now saying "No event found".
        assertEquals(View.VISIBLE, home.noConnLayout.getVisibility());
        assertEquals("No event found", home.noConnMessage.getText().toString());

        for (int i = 0; i < 10; i++)
        {
            // Ten non-chat broadcasts raise the notification count past 9, which the badge shows
            // as "9+".
            LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("home_event").putExtra("is_chat", false));
        }
        settle();
        assertEquals("9+", home.notifCountView.getText().toString());
    }
}

