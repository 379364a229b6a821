/*
 * Robolectric tests for the notifications screen and the notice badge on the home screen. Before
 * each test, Bob comments on Ann's event, leaving Ann one unread notice. The tests check that the
 * screen opens from home's bell and clears the stored unread count, and that a tapped notice opens
 * its target and turns plain. They also cover refresh from the server, Back after a launch from a
 * notification, and how home's badge changes after each visit. The fields ann and eventId are set
 * in the @Before method and read by the tests.
 */
package com.telvara.bumped.activities;

import static com.telvara.bumped.activities.CommentsAndSearchTest.postComment;
import static com.telvara.bumped.activities.CommentsAndSearchTest.row;
import static com.telvara.bumped.activities.CommentsAndSearchTest.text;
import static com.telvara.bumped.activities.MessagingTest.bold;
import static com.telvara.bumped.activities.ProfileJobsTest.openUserProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import apiserver.User;

public class NotificationActivityTest extends AppTestCase
{
    private User ann;
    private int eventId;

    /** Bob, logged in, comments on Ann's event: Ann has one unread comment notice. */
    @Before
    public void commentOnAnnsEvent()
    {
        ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bob = server.addUser("Bob Ray", mail("bob"), "secret1", true);
        eventId = server.addEvent(ann, "Picnic", "In the park");
        logIn(bob);
        postComment(eventId, ann, "Nice");
    }

    @Test
    public void notificationsFromHomeOpenTheEventAndAreMarkedRead()
    {
        // Lets Bob's comment request reach the server before Ann logs in.
        waitForRequests();

        logIn(ann);
        // A nonzero count is put in gcm_unread_new_cm so the test can show that opening the screen
        // resets it to 0.
        prefs.edit().putInt("gcm_unread_new_cm", 3).commit();
        BHomeActivity home = Robolectric.buildActivity(BHomeActivity.class).setup().get();
        home.findViewById(R.id.toolbar_notif).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        // Home asks for the notifications with request code 106.
        assertEquals(106, opened.requestCode);
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class, opened.intent).setup();
        NotificationActivity screen = controller.get();
        assertEquals(0, prefs.getInt("gcm_unread_new_cm", -1));
        ListView list = screen.findViewById(R.id.listview_notifi);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("1 new comments on your event", text(row, R.id.tv_notifi_desc));
        assertTrue(bold(row.findViewById(R.id.tv_notifi_desc)));

        // Tapping a notice makes its text plain at once and opens the event. The event id goes as
        // a string, the type as "CM", and render_exit_btn as false.
        row.findViewById(R.id.ll_notifi_parent).performClick();
        assertFalse(bold(row.findViewById(R.id.tv_notifi_desc)));
        Intent event = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewEventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("" + eventId, event.getStringExtra("event_id"));
        assertEquals("CM", event.getStringExtra("event_type"));
        assertFalse(event.getBooleanExtra("render_exit_btn", true));
        waitForRequests();
        // Opened once more, already read: it stays read.
        row.findViewById(R.id.ll_notifi_parent).performClick();
        assertEquals(ViewEventActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        waitForRequests();

        // Pulled to refresh: the server has it read.
        Object before = list.getAdapter().getItem(0);
        // The refresh is proved by a new object at position 0. It comes back plain because the
        // server stored the read.
        screen.refresh();
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) != before);
        assertFalse(bold(row(list, 0).findViewById(R.id.tv_notifi_desc)));

        // Reached again from a pushed notification: back brings the home screen forward, once.
        controller.newIntent(new Intent(screen, NotificationActivity.class).putExtra("EXTRA_LAUNCHED_BY_NOTIFICATION", true));
        waitForRequests();
        // Earlier starts are cleared so that the only start left to check is the one made by Back.
        shadowOf(screen).clearNextStartedActivities();
        // The result carries readNotifiCount as notifi_read, so the value is read before Back.
        int read = NotificationActivity.readNotifiCount;
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(read, shadowOf(screen).getResultIntent().getIntExtra("notifi_read", -1));
        Intent up = shadowOf(screen).getNextStartedActivity();
        assertEquals(BHomeActivity.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // Back starts home only once.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void homeBadgeTakesOffTheReadsOfEachVisitOnce()
    {
        // Bob also follows Ann: two unread notices.
        UserProfActivity profile = openUserProfile(ann);
        // The follow button is waited on until it is enabled, because a tap before that would not
        // register a follow.
        waitFor(profile.followButton::isEnabled);
        profile.followButton.performClick();
        waitForRequests();

        logIn(ann);
        BHomeActivity home = Robolectric.buildActivity(BHomeActivity.class).setup().get();
        // Home's badge shows 2: Bob's comment and Bob's follow.
        waitFor(() -> home.notifCountView.isShown() && home.notifCountView.getText().toString().equals("2"));
        visitNotifications(home, true);
        assertTrue(home.notifCountView.isShown());
        assertEquals("1", home.notifCountView.getText().toString());
        // Opened again and nothing read: the first visit's read is not taken off again.
        visitNotifications(home, false);
        assertTrue(home.notifCountView.isShown());
        assertEquals("1", home.notifCountView.getText().toString());
    }

    /** Opens the notifications from home's bell, reads the newest (the follower notice) if asked, and goes Back to home. */
    private void visitNotifications(BHomeActivity home, boolean readNewest)
    {
        home.findViewById(R.id.toolbar_notif).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get();
        ListView list = screen.findViewById(R.id.listview_notifi);
        // Two notices: the follow, which is newest at 0, and the comment.
        waitFor(() -> list.getAdapter().getCount() == 2);
        if (readNewest)
        {
            row(list, 0).findViewById(R.id.ll_notifi_parent).performClick();
            // The follower notice opens BFollowerActivity.
            assertEquals(BFollowerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            waitForRequests();
        }
        screen.onBackPressed();
        // The result the screen set on Back is delivered to home. This is how home's badge goes
        // from 2 to 1 after a visit with one read, and stays at 1 after a visit with none.
        shadowOf(home).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
