/*
 * Drives the event screens through Robolectric against the test server held by AppTestCase: a
 * guest and a creator each open one event and act on it, the map screen is checked under a
 * shadowed geocoder, and the creator's request and joined lists are approved, deleted and paged.
 * Helpers build each activity from an intent, read text from plain or switching TextViews, send
 * raw touches, and pop the next started intent while checking its target class. logIn switches the
 * acting user between steps, and the screen is then built again so it loads as that user.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import apiserver.User;

/** One event and its actions, its map, and the creator's join requests and joined users. */
public class EventJobsTest extends AppTestCase
{
    /**
     * Builds ViewEventActivity through its whole lifecycle, with the event id passed as a string
     * extra, then waits until the loading panel is GONE so callers see the loaded event, not the
     * spinner.
     */
    private ViewEventActivity openEvent(int id, String type, boolean exitButton)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewEventActivity.class)
                .putExtra("event_id", "" + id).putExtra("event_type", type).putExtra("render_exit_btn", exitButton);
        ViewEventActivity activity = Robolectric.buildActivity(ViewEventActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.ll_view_event_loading).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(Activity activity, int id)
    {
        View view = activity.findViewById(id);
        // A TextSwitcher holds two TextViews and swaps between them, so its current view gives the
        // text now shown; any other view must itself be a TextView or the cast throws.
        return String.valueOf(((TextView) (view instanceof TextSwitcher ? ((TextSwitcher) view).getCurrentView() : view)).getText());
    }

    /** A touch as a finger gives it: the animated icons act on the touch, not on a click. */
    private static void tap(Activity activity, int id)
    {
        View view = activity.findViewById(id);
        // Both events share one timestamp and sit at the view's top-left corner, so the pair is an
        // instant press and release.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static Intent next(Activity activity, Class<?> expected)
    {
        // getNextStartedActivity removes the intent it returns, so successive calls check launches
        // in the order they happened; if nothing was started the returned intent is null and the
        // test fails on it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aGuestAsksToJoinAndTheCreatorOpensTheListsAndComments()
    {
        User creator = server.addUser("Cara Host", mail("cara"), "secret1", true);
        User guest = server.addUser("Gus Guest", mail("gus"), "secret1", true);
        int id = server.addEvent(creator, "Board games", "Bring snacks");

        logIn(guest);
        // The guest opens with render_exit_btn set, yet the exit button stays GONE below because
        // the guest has not joined.
        ViewEventActivity view = openEvent(id, "AP", true);
        assertEquals("Board games", text(view, R.id.toolbar_view_event_title));
        assertEquals("Cara Host", text(view, R.id.tv_event_creator_name));
        assertEquals("Bring snacks", text(view, R.id.tv_event_desc));
        assertEquals("Join", text(view, R.id.ltv_join));
        assertEquals(View.GONE, view.findViewById(R.id.btn_exit_event).getVisibility());

        // The join tap changes the label and the interested count at once, before waitForRequests
        // lets the server reply.
        tap(view, R.id.liv_join);
        assertEquals("Pending", text(view, R.id.ltv_join));
        assertEquals("1 interested", text(view, R.id.tv_interested));
        waitForRequests();
        // The interested label opens the joined list for this event, with the event id passed as
        // an int extra.
        tap(view, R.id.ltv_interested);
        assertEquals(id, next(view, EventJoinedListActivity.class).getIntExtra("event_id", 0));
        view.findViewById(R.id.iv_event_share).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share this event"));

        logIn(creator);
        // Opened by the creator, the same event offers Approve and Invite in place of Join and the
        // interested link.
        view = openEvent(id, "JN", false);
        assertEquals("Approve", text(view, R.id.ltv_join));
        assertEquals("1 interested", text(view, R.id.tv_interested));
        assertEquals("Invite", text(view, R.id.ltv_interested));
        // With no tap, after 100 ms of looper time the creator's screen has already started the
        // request list for the event; next consumes that launch so the tap below is checked on its
        // own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(id, next(view, EventJoineeListActivity.class).getIntExtra("event_id", 0));
        tap(view, R.id.liv_join);
        Intent requests = next(view, EventJoineeListActivity.class);
        // A result with request_approved 1 moves one request from interested to joined: 1
        // interested becomes 0 and 0 joined becomes 1.
        shadowOf(view).receiveResult(requests, Activity.RESULT_OK, new Intent().putExtra("request_approved", 1));
        assertEquals("1 joined", text(view, R.id.tv_joinee));
        assertEquals("0 interested", text(view, R.id.tv_interested));
        tap(view, R.id.ltv_interested);
        next(view, SearchUserFrInviteActivity.class);
        tap(view, R.id.liv_comment);
        Intent comments = next(view, ShowCommentsActivity.class);
        assertEquals(id, comments.getIntExtra("event_id", 0));
        // The event had no comments, so a result reporting 2 added comments shows "2 comments".
        shadowOf(view).receiveResult(comments, Activity.RESULT_OK, new Intent().putExtra("comment_added", 2));
        assertEquals("2 comments", text(view, R.id.tv_comment));
    }

    @Test
    public void anApprovedJoineeExitsAndAnOfflineFirstOpenOffersARetry()
    {
        User creator = server.addUser("Cara Host", mail("cara"), "secret1", true);
        User guest = server.addUser("Gus Guest", mail("gus"), "secret1", true);
        int id = server.addEvent(creator, "Picnic", "");
        // The last argument true makes the guest an approved joinee, as the Joined label and the
        // visible exit button show; the later test passes false and those users appear as pending
        // requests.
        server.addJoinee(id, guest, true);
        logIn(guest);

        ViewEventActivity view = openEvent(id, "AP", true);
        assertEquals("Joined", text(view, R.id.ltv_join));
        assertEquals("1 joined", text(view, R.id.tv_joinee));
        assertTrue(view.findViewById(R.id.btn_exit_event).isShown());
        view.findViewById(R.id.btn_exit_event).performClick();
        // view is reassigned further down, so the lambda needs this effectively final copy.
        ViewEventActivity exited = view;
        // Exiting goes through the server, so the label is polled until it returns to Join; only
        // then have the joined count and the exit button been updated.
        waitFor(() -> "Join".equals(text(exited, R.id.ltv_join)));
        assertEquals("0 joined", text(view, R.id.tv_joinee));
        assertEquals(View.GONE, view.findViewById(R.id.btn_exit_event).getVisibility());

        setOnline(false);
        // Rebuilds the screen from the same intent while offline; the first load cannot reach the
        // server, so the retry panel shows instead of the event.
        view = Robolectric.buildActivity(ViewEventActivity.class, view.getIntent()).setup().get();
        assertTrue(view.findViewById(R.id.ll_view_event_no_conn).isShown());
        assertEquals("No connection available.\n Tap to retry.", text(view, R.id.ll_view_event_no_conn_msg));
        setOnline(true);
        // Tapping the panel after going back online reloads the event, and the panel hides once
        // the title has arrived.
        view.findViewById(R.id.ll_view_event_no_conn).performClick();
        ViewEventActivity retried = view;
        waitFor(() -> "Picnic".equals(text(retried, R.id.toolbar_view_event_title)));
        assertEquals(View.GONE, view.findViewById(R.id.ll_view_event_no_conn).getVisibility());
    }

    /** The platform's geocoder, answering every look-up with the one address a test sets. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder
    {
        /**
         * Robolectric makes one shadow per shadowed object, so the address sits in a static field
         * that the test sets before the map screen asks for it.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
        {
            // A null address gives an empty list, which the map screen treats as no match and
            // falls back to the intent's coordinates.
            return address == null ? new ArrayList<>() : Collections.singletonList(address);
        }
    }

    private static GoogleMap mapOf(String locName)
    {
        // The coordinates and event name are fixed for every call; only the location name varies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventMapActivity.class).putExtra("latitude", 52.5163)
                .putExtra("longitude", 13.3777).putExtra("loc_name", locName).putExtra("event_name", "Walk");
        EventMapActivity activity = Robolectric.buildActivity(EventMapActivity.class, intent).setup().get();
        assertEquals("Walk", text(activity, R.id.toolbar_event_map_title));
        // A lambda cannot assign a local, so the map arrives through a one-element array that is
        // polled until the async callback fills it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void theMapMarksTheRawPointAndCentresOnTheGeocodedOne()
    {
        Address address = new Address(Locale.UK);
        address.setLatitude(52.5162);
        address.setLongitude(13.3778);
        address.setAddressLine(0, "Pariser Platz");
        address.setAddressLine(1, "10117 Berlin");
        address.setLocality("Berlin");
        address.setSubLocality("Mitte");
        address.setCountryName("Germany");
        OneAddressGeocoder.address = address;

        GoogleMap map = mapOf("Brandenburg Gate");
        // The marker keeps the intent's raw point and the given name, while the camera centres on
        // the geocoded point at zoom 14; the two points differ only in the fourth decimal.
        MarkerOptions marker = map.getMarkers().get(0);
        assertEquals(52.5163, marker.getPosition().latitude, 0);
        assertEquals(13.3777, marker.getPosition().longitude, 0);
        assertEquals("Brandenburg Gate", marker.getTitle());
        assertEquals(52.5162, map.getCameraPosition().target.latitude, 0);
        assertEquals(13.3778, map.getCameraPosition().target.longitude, 0);
        assertEquals(14f, map.getCameraPosition().zoom, 0);

        // With an empty location name the title is built from the address: first address line,
        // locality, sub-locality and country, joined by commas with no spaces; the second address
        // line is left out.
        assertEquals("Pariser Platz,Berlin,Mitte,Germany", mapOf("").getMarkers().get(0).getTitle());

        // No address found: the marker and the camera take the event's own coordinates.
        OneAddressGeocoder.address = null;
        map = mapOf("Brandenburg Gate");
        assertEquals("Brandenburg Gate", map.getMarkers().get(0).getTitle());
        assertEquals(52.5163, map.getCameraPosition().target.latitude, 0);
        assertEquals(13.3777, map.getCameraPosition().target.longitude, 0);
    }

    @Test
    public void theCreatorApprovesOneRequestDeletesAnotherAndSeesWhoJoined() throws Exception
    {
        User creator = server.addUser("Cara Host", mail("cara"), "secret1", true);
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bob = server.addUser("Bob Ray", mail("bob"), "secret1", true);
        int id = server.addEvent(creator, "Picnic", "");
        // Both users are added as pending requests, so the request list should hold two rows.
        server.addJoinee(id, ann, false);
        server.addJoinee(id, bob, false);
        logIn(creator);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventJoineeListActivity.class)
                .putExtra("event_name", "Picnic").putExtra("event_id", id);
        EventJoineeListActivity requests = Robolectric.buildActivity(EventJoineeListActivity.class, intent).setup().get();
        ListView rows = requests.findViewById(R.id.listview_joinee_list);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // A refresh reloads the same two rows rather than appending them, so the count stays at 2.
        requests.refresh();
        waitForRequests();
        assertEquals(2, rows.getAdapter().getCount());
        // A malformed reply still stops the loading panel and frees the next load.
        requests.loading = true;
        requests.loadingLayout.setVisibility(View.VISIBLE);
        // The reply's feed holds a single empty object, lacking every field a row needs.
        new EventJoineeListResponseListener(requests, false).onResponse(new JSONObject().put("joinee_feed", new JSONArray().put(new JSONObject())));
        assertFalse(requests.loading);
        assertEquals(View.GONE, requests.loadingLayout.getVisibility());
        // Both row views are built before either action, so the second row is still at hand after
        // approving the first shrinks the list to one entry.
        View annRow = rows.getAdapter().getView(0, null, rows);
        View bobRow = rows.getAdapter().getView(1, null, rows);
        assertEquals("Ann Lee", ((TextView) annRow.findViewById(R.id.tv_user_name_joinee)).getText().toString());

        annRow.findViewById(R.id.iv_approve_joinee).performClick();
        // Approving removes the row at once; the confirmation message only appears after the
        // server answers.
        assertEquals(1, rows.getAdapter().getCount());
        View screen = requests.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Ann Lee joined your event"));
        bobRow.findViewById(R.id.iv_delete_joinee).performClick();
        // With both requests handled, the empty-list message replaces the rows.
        assertEquals("No pending joinee request", text(requests, R.id.ll_joinee_list_no_conn_msg));
        waitFor(() -> shows(screen, "Bob Ray removed from your event"));

        requests.findViewById(R.id.toolbar_joinee_list_join).performClick();
        // The toolbar join link launches the joined list, and its intent is fed straight into a
        // new activity.
        EventJoinedListActivity joined = Robolectric.buildActivity(EventJoinedListActivity.class,
                next(requests, EventJoinedListActivity.class)).setup().get();
        ListView joinedRows = joined.findViewById(R.id.listview_joined_list);
        waitFor(() -> joinedRows.getAdapter().getCount() == 1);
        View row = joinedRows.getAdapter().getView(0, null, joinedRows);
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.tv_user_name_joined_list)).getText().toString());
        // The user has no ratings, so the rating prints as 0.00 with two decimals.
        assertEquals("Rating 0.00", ((TextView) row.findViewById(R.id.tv_user_rating_joined_list)).getText().toString());
        joined.refresh();
        waitForRequests();
        assertEquals(1, joinedRows.getAdapter().getCount());

        requests.onBackPressed();
        // Going back reports one approval to the caller, the same extra the event screen reads in
        // the first test.
        assertEquals(1, shadowOf(requests).getResultIntent().getIntExtra("request_approved", 0));
        // Reopening with the original intent reloads from the server, which now has no pending
        // requests.
        EventJoineeListActivity reopened = Robolectric.buildActivity(EventJoineeListActivity.class, intent).setup().get();
        waitFor(() -> reopened.findViewById(R.id.ll_joinee_list_loading).getVisibility() == View.GONE);
        assertEquals("No pending joinee request", text(reopened, R.id.ll_joinee_list_no_conn_msg));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scrollingToTheEndOfTheJoinedListLoadsTheNextPageUntilAnEmptyOne()
    {
        User creator = server.addUser("Cara Host", mail("cara"), "secret1", true);
        int id = server.addEvent(creator, "Picnic", "");
        // Twelve approved joinees span two pages: the first load shows 10 rows and the next page
        // adds 2.
        for (int i = 0; i < 12; i++)
        {
            server.addJoinee(id, server.addUser("Guest " + i, mail("guest"), "secret1", true), true);
        }
        logIn(creator);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventJoinedListActivity.class).putExtra("event_id", id);
        EventJoinedListActivity joined = Robolectric.buildActivity(EventJoinedListActivity.class, intent).setup().get();
        ListView rows = joined.findViewById(R.id.listview_joined_list);
        waitFor(() -> rows.getAdapter().getCount() == 10);

        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getCount() == 12 && !joined.loading);
        // A further scroll asks for page 3, which comes back empty, so page stays at 2 and hasMore
        // turns false.
        scrollToEnd(rows);
        waitFor(() -> !joined.loading);
        assertEquals(12, rows.getAdapter().getCount());
        assertEquals(2, joined.page);
        assertFalse(joined.hasMore);
    }

    private static void scrollToEnd(ListView rows)
    {
        // Lets posted work run before scrolling, then scrolls far past the last row so the list
        // reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        rows.scrollListBy(5000);
    }
}
