/*
 * Exercises the comments screen, the two user-search screens and the notifications list against
 * the test server, as logged-in users tap through them. A test adds users and events on the
 * server, logs one in, builds an activity, then waits for its asynchronous loads before asserting.
 * The static helpers do the shared steps: tap sends a down and up touch pair, row renders a list
 * row, and postComment opens an event's comments and posts the first one. Results handed back on
 * back press are checked through the Robolectric shadow, and several tests reopen a screen to read
 * what the server stored.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.User;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class CommentsAndSearchTest extends AppTestCase
{
    /** A tap as a finger gives it: down, then up (the app's animated buttons act on the up). */
    static void tap(View view)
    {
        // Both events use one timestamp and the point (1,1) inside the view, so the up counts as a
        // release over the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The row the list shows at the position (headers included). */
    static View row(ListView list, int position)
    {
        // Passing a null convertView makes the adapter build a new view from its current data on
        // every call. A row fetched earlier is therefore not refreshed by later calls.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent comments(int eventId, User creator)
    {
        // event_id goes in as an int and the creator's id as a separate extra; the screen reads
        // both to load the list and decide ownership.
        return new Intent(RuntimeEnvironment.getApplication(), ShowCommentsActivity.class)
                .putExtra("event_id", eventId).putExtra("event_creator_id", creator.id);
    }

    /** Opens the event's comments and posts the text. */
    static ShowCommentsActivity postComment(int eventId, User creator, String comment)
    {
        ShowCommentsActivity activity = Robolectric.buildActivity(ShowCommentsActivity.class, comments(eventId, creator)).setup().get();
        View prompt = activity.findViewById(R.id.ll_comment_frst_cmnt);
        // Posts only once the first-comment prompt shows, i.e. after the empty list has loaded, so
        // the count awaited below counts only the new comment.
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        ((TextView) activity.findViewById(R.id.et_write_comment)).setText(comment);
        tap(activity.findViewById(R.id.liv_comment));
        ListView list = activity.findViewById(R.id.listview_show_comments);
        // Assumes the event had no comments, so a count of 1 means the post reached the list.
        waitFor(() -> list.getAdapter().getCount() == 1);
        return activity;
    }

    @Test
    public void postLikeEditAndDeleteOwnComment()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bob = server.addUser("Bob Ray", mail("bob"), "secret1", true);
        int eventId = server.addEvent(ann, "Picnic", "In the park");
        logIn(bob);
        ShowCommentsActivity activity = postComment(eventId, ann, "Hello all");
        ListView list = activity.findViewById(R.id.listview_show_comments);
        TextView input = activity.findViewById(R.id.et_write_comment);
        // After a successful post the first-comment prompt hides and the input is cleared.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comment_frst_cmnt).getVisibility());
        assertEquals("", input.getText().toString());
        View row = row(list, 0);
        assertEquals("Hello all", text(row, R.id.emj_tv_row_comments));
        assertEquals("Bob Ray", text(row, R.id.tv_row_name));
        // The edit control is visible because the logged-in user wrote this comment.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ltv_edit).getVisibility());

        tap(row.findViewById(R.id.ib_likes));
        // The like updates this same row view at once, and the button then disables so a second
        // like cannot be sent from the row.
        assertEquals("1 like", text(row, R.id.tv_likes));
        assertFalse(row.findViewById(R.id.ib_likes).isEnabled());

        tap(row.findViewById(R.id.ltv_edit));
        // Edit copies the comment back into the input asynchronously; sending then replaces row 0
        // rather than adding a row.
        waitFor(() -> input.getText().toString().equals("Hello all"));
        input.setText("Hello everyone");
        tap(activity.findViewById(R.id.liv_comment));
        assertEquals("Hello everyone", text(row(list, 0), R.id.emj_tv_row_comments));
        // Lets the like and edit requests reach the server before the screen is left and reopened.
        waitForRequests();
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // comment_added carries the net number of comments this screen instance added, here 1.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("comment_added", 0));

        // What the server now holds, as the screen opened again loads it.
        ShowCommentsActivity again = Robolectric.buildActivity(ShowCommentsActivity.class, comments(eventId, ann)).setup().get();
        ListView againList = again.findViewById(R.id.listview_show_comments);
        waitFor(() -> againList.getAdapter().getCount() == 1);
        View stored = row(againList, 0);
        assertEquals("Hello everyone", text(stored, R.id.emj_tv_row_comments));
        assertEquals("1 like", text(stored, R.id.tv_likes));
        // The like is restored from the server as already given by this user, so the button stays
        // disabled.
        assertFalse(stored.findViewById(R.id.ib_likes).isEnabled());

        // Delete asks for confirmation in a SweetAlertDialog; confirming removes the row and
        // retitles the same dialog "Deleted!".
        tap(stored.findViewById(R.id.ltv_delete));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> againList.getAdapter().getCount() == 0);
        assertEquals("Deleted!", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        again.onBackPressed();
        // This instance only deleted, so its net count is -1.
        assertEquals(-1, shadowOf(again).getResultIntent().getIntExtra("comment_added", 0));
    }

    @Test
    public void othersCommentsOfferNoEditOrDeleteAndOpenTheirProfile()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bob = server.addUser("Bob Ray", mail("bob"), "secret1", true);
        int eventId = server.addEvent(ann, "Picnic", "In the park");
        logIn(bob);
        postComment(eventId, ann, "Nice");
        // Makes sure Bob's comment is stored before the login switches to Ann.
        waitForRequests();

        logIn(ann);
        ShowCommentsActivity activity = Robolectric.buildActivity(ShowCommentsActivity.class, comments(eventId, ann)).setup().get();
        ListView list = activity.findViewById(R.id.listview_show_comments);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        // Edit and delete become INVISIBLE rather than GONE for someone else's comment.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ltv_edit).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ltv_delete).getVisibility());
        // Ann has not liked Bob's comment, so her like button is enabled.
        assertTrue(row.findViewById(R.id.ib_likes).isEnabled());
        row.findViewById(R.id.tv_row_name).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfActivity.class.getName(), profile.getComponent().getClassName());
        // user_id travels as a String, unlike the int event_id.
        assertEquals("" + bob.id, profile.getStringExtra("user_id"));
    }

    @Test
    public void searchForChatOpensTheChatOrFromHomeTheProfile()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        // The nanoTime suffix gives Bob a name no other stored user shares, so the searches below
        // match exactly one row.
        User bob = server.addUser("Bob Ray" + System.nanoTime(), mail("bob"), "secret1", true);
        logIn(ann);
        SearchUserFrChatActivity search = Robolectric.buildActivity(SearchUserFrChatActivity.class).setup().get();
        TextView field = search.findViewById(R.id.et_search_user);
        View clear = search.findViewById(R.id.iv_remove_search_user);
        // The clear icon stays hidden while the field is empty and shows once it holds text.
        assertEquals(View.GONE, clear.getVisibility());
        // Dropping the first two characters checks that a match inside the name is found, not only
        // a prefix.
        field.setText(bob.fullname.substring(2));
        ListView list = search.findViewById(R.id.listview_search_user);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, clear.getVisibility());
        View row = row(list, 0);
        assertEquals(bob.fullname, text(row, R.id.tv_user_name_search_chat));
        // A user with no ratings shows the rating formatted to two decimals.
        assertEquals("Rating 0.00", text(row, R.id.tv_user_rating));
        row.findViewById(R.id.ll_search_chat_parent).performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + bob.id, chat.getStringExtra("r_user_id"));
        assertEquals(bob.fullname, chat.getStringExtra("r_user_name"));
        // The chat is told it was opened from search.
        assertTrue(chat.getBooleanExtra("launched_from_search", false));

        // With is_global_search the same screen opens a profile on row tap instead of a chat.
        Intent global = new Intent(RuntimeEnvironment.getApplication(), SearchUserFrChatActivity.class).putExtra("is_global_search", true);
        SearchUserFrChatActivity find = Robolectric.buildActivity(SearchUserFrChatActivity.class, global).setup().get();
        ((TextView) find.findViewById(R.id.et_search_user)).setText(bob.fullname);
        ListView found = find.findViewById(R.id.listview_search_user);
        waitFor(() -> found.getAdapter().getCount() == 1);
        row(found, 0).findViewById(R.id.ll_search_chat_parent).performClick();
        Intent profile = shadowOf(find).getNextStartedActivity();
        assertEquals(UserProfActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + bob.id, profile.getStringExtra("user_id"));
    }

    @Test
    public void inviteMarksInvitedAndNotifiesTheInvitee()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bob = server.addUser("Bob Ray" + System.nanoTime(), mail("bob"), "secret1", true);
        int eventId = server.addEvent(ann, "Picnic", "In the park");
        logIn(ann);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchUserFrInviteActivity.class).putExtra("event_id", eventId);
        SearchUserFrInviteActivity invite = Robolectric.buildActivity(SearchUserFrInviteActivity.class, intent).setup().get();
        TextView field = invite.findViewById(R.id.et_search_user);
        field.setText(bob.fullname);
        ListView list = invite.findViewById(R.id.listview_search_user);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        TextView button = row.findViewById(R.id.btn_invite);
        assertEquals("Invite", button.getText().toString());
        // The button switches to "Invited" and disables straight away, before the request
        // completes.
        button.performClick();
        assertEquals("Invited", button.getText().toString());
        assertFalse(button.isEnabled());
        waitForRequests();

        // Searched again, the server knows Bob is invited.
        field.setText("");
        field.setText(bob.fullname);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertFalse(row(list, 0).findViewById(R.id.btn_invite).isEnabled());
        invite.onBackPressed();
        // The invite screen reports event_joined 1 for the single invite sent.
        assertEquals(1, shadowOf(invite).getResultIntent().getIntExtra("event_joined", 0));

        logIn(bob);
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView notices = notifications.findViewById(R.id.listview_notifi);
        waitFor(() -> notices.getAdapter().getCount() == 1);
        View notice = row(notices, 0);
        // The invitee gets one notification; its click opens the event with the exit button shown.
        assertEquals("You were invited to this event (1)", text(notice, R.id.tv_notifi_desc));
        notice.findViewById(R.id.ll_notifi_parent).performClick();
        Intent event = shadowOf(notifications).getNextStartedActivity();
        assertEquals(ViewEventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("" + eventId, event.getStringExtra("event_id"));
        assertTrue(event.getBooleanExtra("render_exit_btn", false));
    }

    @Test
    public void appInviteButtonsGoThroughFacebookAndGoogle()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        logIn(ann);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchUserFrInviteActivity.class).putExtra("event_id", server.addEvent(ann, "Picnic", ""));
        SearchUserFrInviteActivity invite = Robolectric.buildActivity(SearchUserFrInviteActivity.class, intent).setup().get();

        // The Google icon starts a share for result with request code 200; the text to share sits
        // in the inner intent under EXTRA_INTENT, as in a chooser.
        invite.findViewById(R.id.iv_search_user_gp).performClick();
        ShadowActivity.IntentForResult google = shadowOf(invite).getNextStartedActivityForResult();
        assertEquals(200, google.requestCode);
        Intent share = google.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ann Lee invites you to join an event on Bumped.\n\nInstall Bumped", share.getStringExtra(Intent.EXTRA_TEXT));
        // Feeding back a result runs the activity's result handling; the test only requires that
        // it completes without error.
        shadowOf(invite).receiveResult(google.intent, Activity.RESULT_OK, new Intent());

        invite.findViewById(R.id.iv_search_user_fb).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(invite).getNextStartedActivityForResult();
        assertEquals(com.facebook.FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // The Facebook invite goes through FacebookActivity and passes the activity's own app
        // link.
        assertEquals(invite.appLinkUrl, facebook.intent.getStringExtra("app_link_url"));
        shadowOf(invite).receiveResult(facebook.intent, Activity.RESULT_OK,
                new Intent().putExtra("didComplete", true).putExtra("completionGesture", "post"));
    }

    @Test
    public void emojiPanelBackCancelledDeleteAndFailedLoad()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        int eventId = server.addEvent(ann, "Picnic", "In the park");
        logIn(ann);
        ShowCommentsActivity activity = postComment(eventId, ann, "Mine");
        View send = activity.findViewById(R.id.liv_comment);
        // After posting with the input empty, the send control is disabled.
        assertFalse(send.isEnabled());

        tap(activity.findViewById(R.id.liv_show_emg));
        // Gives the emoji panel 200 ms to finish opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View emojis = activity.findViewById(R.id.holder_emojicons);
        assertEquals(View.VISIBLE, emojis.getVisibility());
        // Back with the panel open only closes the panel; the activity keeps running.
        activity.onBackPressed();
        assertEquals(View.GONE, emojis.getVisibility());
        assertFalse(activity.isFinishing());

        ListView list = activity.findViewById(R.id.listview_show_comments);
        tap(row(list, 0).findViewById(R.id.ltv_delete));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling retitles the dialog "Cancelled!"; about a second later it closes on its own
        // and the comment stays.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals("Cancelled!", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(dialog.isShowing());
        assertEquals(1, list.getAdapter().getCount());
        // A refresh that fails, then a tap on retry: the comment is listed once.
        server.failNext("doEventComments.php");
        activity.loadComments(true);
        View noConn = activity.findViewById(R.id.ll_show_comments_no_conn);
        waitFor(() -> noConn.getVisibility() == View.VISIBLE);
        noConn.performClick();
        waitForRequests();
        // The retried load replaces the list instead of appending, so the comment is listed once.
        assertEquals(1, list.getAdapter().getCount());

        // No event with this id exists, so loading fails and the retry view shows.
        ShowCommentsActivity missing = Robolectric.buildActivity(ShowCommentsActivity.class, comments(eventId + 1000, ann)).setup().get();
        View retry = missing.findViewById(R.id.ll_show_comments_no_conn);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
    }
}
