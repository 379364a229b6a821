/*
 * Robolectric tests that run the chat screen and the message inbox against the test server that
 * AppTestCase provides. Users are added and logged in, and messages go through the chat screen's
 * own input and send button. The tests then open the chat or inbox as another user and read the
 * rows from the list adapters. Pushes are faked as local broadcasts. The server, the logged-in
 * user and the prefs carry over between steps, so each step waits for queued requests before the
 * next user logs in or an assertion reads the list.
 */
package com.telvara.bumped.activities;

import static com.telvara.bumped.activities.CommentsAndSearchTest.row;
import static com.telvara.bumped.activities.CommentsAndSearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.User;

public class MessagingTest extends AppTestCase
{
    /** The chat with the other user as the search screen opens it. */
    static Intent chatWith(User other)
    {
        // Every extra is a string except launched_from_search. The id is turned into text with ""
        // + id, and the picture id "0" is the value these tests use for a user with no picture.
        return new Intent(RuntimeEnvironment.getApplication(), MessageChatActivity.class)
                .putExtra("r_user_id", "" + other.id).putExtra("r_user_prof_pic_id", "0")
                .putExtra("r_user_name", other.fullname).putExtra("launched_from_search", true);
    }

    /** Sends the texts from the chat screen, one after the other as the server stores them. */
    MessageChatActivity send(User other, String... texts)
    {
        // setup() takes the activity through create, start and resume. The wait that follows lets
        // the chat's first page load finish before anything is typed.
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, chatWith(other)).setup().get();
        waitForRequests();
        TextView input = chat.findViewById(R.id.et_write_comment);
        for (String text : texts)
        {
            input.setText(text);
            tap(chat.findViewById(R.id.liv_comment));
            // Waiting after each tap means one send completes before the next starts. This keeps
            // the server's stored order the same as the order of the texts array, which the paging
            // assertions rely on.
            waitForRequests();
        }
        return chat;
    }

    /**
     * Returns "me: " plus the text when the own-message part of the row is visible, and otherwise
     * the other party's text, so one string shows both sender and body. In these tests, position 0
     * of a chat list is never a message: message n of a page sits at position n.
     */
    static String bubble(ListView list, int position)
    {
        View row = row(list, position);
        TextView you = row.findViewById(R.id.chat_you_body);
        return row.findViewById(R.id.chat_you_parent).getVisibility() == View.VISIBLE
                ? "me: " + you.getText() : ((TextView) row.findViewById(R.id.chat_from_body)).getText().toString();
    }

    /** A chat push from the sender, as the push service hands it on to the open chat. */
    static void pushFrom(MessageChatActivity chat, User sender, String body)
    {
        // Only string extras are sent. The chat id "999" and the stamp "now" are fixed values.
        // intent_chat_r_id carries the sender's id, and each test sends the push into a chat open
        // with that same sender.
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("chat_event")
                .putExtra("intent_chat_id", "999").putExtra("intent_chat_r_id", "" + sender.id)
                .putExtra("intent_chat_body_id", body).putExtra("intent_chat_tym_stamp", "now")
                .putExtra("intent_chat_is_read", "false").putExtra("intent_chat_by", "OTHER"));
    }

    static boolean bold(TextView text)
    {
        // A null typeface counts as not bold. The BOLD bit is masked, so BOLD_ITALIC also counts
        // as bold.
        return text.getTypeface() != null && (text.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void chatPagesSendsAndTakesPushes() throws Exception
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bob = server.addUser("Bob Ray", mail("bob"), "secret1", true);
        User cid = server.addUser("Cid Moe", mail("cid"), "secret1", true);
        // Cid logs in first so that his chat with Ann starts with no messages at all.
        logIn(cid);
        // A push into an open chat that has no messages yet takes the place of "No messages yet".
        ActivityController<MessageChatActivity> empty = Robolectric.buildActivity(MessageChatActivity.class, chatWith(ann)).setup();
        waitForRequests();
        assertTrue(empty.get().noConnLayout.isShown());
        pushFrom(empty.get(), ann, "Anyone there?");
        ListView emptyList = empty.get().findViewById(R.id.list_view_chat_messages);
        // Two rows means the non-message row at 0 plus the one pushed message.
        waitFor(() -> emptyList.getAdapter().getCount() == 2);
        assertEquals("Anyone there?", bubble(emptyList, 1));
        assertFalse(empty.get().noConnLayout.isShown());
        waitForRequests();
        empty.destroy();
        // Cid's single message to Ann is what Ann's chat shows later, when a notification switches
        // it to Cid.
        send(ann, "Hi from Cid");
        logIn(bob);
        String[] texts = new String[12];
        for (int i = 0; i < texts.length; i++)
            texts[i] = "m" + (i + 1);
        // Bob stores m1 to m12 in his chat with Ann. His open chat then has 13 rows, hence the
        // count minus one below.
        MessageChatActivity bobs = send(ann, texts);
        ListView bobsList = bobs.findViewById(R.id.list_view_chat_messages);
        assertEquals("Ann Lee", ((TextView) bobs.findViewById(R.id.toolbar_msg_title)).getText().toString());
        assertEquals(12, bobsList.getAdapter().getCount() - 1);
        assertEquals("me: m12", bubble(bobsList, 12));
        // A send marks the inbox for refresh through the refresh_msg_inbox pref.
        assertTrue(prefs.getBoolean("refresh_msg_inbox", false));

        logIn(ann);
        // Opening the chat not from search gives Ann the newest page of ten. Of m1 to m12, that is
        // m3 to m12 at positions 1 to 10, making 11 rows with row 0.
        ActivityController<MessageChatActivity> controller = Robolectric.buildActivity(MessageChatActivity.class, chatWith(bob).putExtra("launched_from_search", false)).setup();
        MessageChatActivity chat = controller.get();
        ListView list = chat.findViewById(R.id.list_view_chat_messages);
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("m3", bubble(list, 1));
        assertEquals("m12", bubble(list, 10));

        // The older page above fails to load; a tap on the error strip asks for that page again, and it comes once.
        server.failNext("getChatReverseFeed.php");
        // The load-more task is run directly, and failNext makes only its one getChatReverseFeed
        // request fail.
        new MessageChatLoadMoreTask(chat).run();
        waitForRequests();
        assertEquals(chat.getString(R.string.failed_to_load_chat), chat.errorText.getText().toString());
        chat.errorLoadLayout.performClick();
        waitForRequests();
        // After the retry, the two older messages are put above: 13 rows, with m1 at 1 and m3 at
        // 3.
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("m1", bubble(list, 1));
        assertEquals("m3", bubble(list, 3));

        // Scrolling up to the top asks for more, and there is no more (scrolled again until the list has its rows laid out).
        waitFor(() -> {
            list.scrollListBy(-10000);
            return chat.errorText.getText().toString().equals(chat.getString(R.string.no_more_chat_msg));
        });
        // Reaching the top with nothing older leaves the row count unchanged at 13.
        assertEquals(13, list.getAdapter().getCount());

        TextView input = chat.findViewById(R.id.et_write_comment);
        // The surrounding spaces are trimmed before the text is shown. The own row appears at 13
        // right after the tap, with no wait for the request.
        input.setText("  Hello Bob ");
        tap(chat.findViewById(R.id.liv_comment));
        assertEquals("me: Hello Bob", bubble(list, 13));

        // A push from Bob while his chat is open.
        pushFrom(chat, bob, "Are you there?");
        // Fifteen rows: the 13 before, Ann's own reply, and Bob's pushed message.
        waitFor(() -> list.getAdapter().getCount() == 15);
        assertEquals("Are you there?", bubble(list, 14));
        waitForRequests();

        // A push notification of Cid, tapped while the chat is open, switches it to Cid (from page 1).
        ActivityInfo info = chat.getPackageManager().getActivityInfo(chat.getComponentName(), 0);
        // The screen must be singleTop, so that controller.newIntent below reaches the same
        // activity instance instead of starting a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        controller.newIntent(chatWith(cid).putExtra("start_new_chat", true).putExtra("launched_from_search", false)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals("Cid Moe", ((TextView) chat.findViewById(R.id.toolbar_msg_title)).getText().toString());
        // The same ListView object now shows Cid's chat: row 0 plus his single message.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Hi from Cid", bubble(list, 1));
        // The pref active_chat_r_user_id follows the chat on screen and now holds Cid's id.
        assertEquals("" + cid.id, prefs.getString("active_chat_r_user_id", ""));
        waitForRequests();

        // Bob's chat, opened again, shows what the server stored.
        logIn(bob);
        MessageChatActivity again = Robolectric.buildActivity(MessageChatActivity.class, chatWith(ann)).setup().get();
        ListView againList = again.findViewById(R.id.list_view_chat_messages);
        // The push from Bob was only a local broadcast and was never stored. The server holds m1
        // to m12 plus Hello Bob, 13 messages. The newest ten are m4 to m12 and Hello Bob, so Hello
        // Bob sits at position 10.
        waitFor(() -> againList.getAdapter().getCount() == 11);
        assertEquals("Hello Bob", bubble(againList, 10));
    }

    @Test
    public void inboxFromHomeListsConversationsAndOpensTheChat()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bob = server.addUser("Bob Ray", mail("bob"), "secret1", true);
        logIn(bob);
        // A new char array is filled with '\0', so replacing '\0' gives 200 'x' characters.
        String longText = new String(new char[200]).replace('\0', 'x');
        send(ann, "Hi Ann", longText);

        logIn(ann);
        BHomeActivity home = Robolectric.buildActivity(BHomeActivity.class).setup().get();
        home.findViewById(R.id.toolbar_msg).performClick();
        // Home starts the inbox for a result. The captured intent is used to build the inbox the
        // test then drives.
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MessageInboxActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MessageInboxActivity> inboxController = Robolectric.buildActivity(MessageInboxActivity.class, opened).setup();
        MessageInboxActivity inbox = inboxController.get();
        ListView list = inbox.findViewById(R.id.listview_msg_inbox);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        TextView preview = row.findViewById(R.id.tv_user_msg_dsc);
        assertEquals("Bob Ray", ((TextView) row.findViewById(R.id.tv_user_name_msg)).getText().toString());
        // The preview keeps the first 160 of the 200 characters and adds "...".
        assertEquals(longText.substring(0, 160) + "...", preview.getText().toString());
        assertTrue(bold(preview));
        // The badge counts both of Bob's messages, which Ann has not yet read.
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_unread_msg_badger)).getText().toString());
        assertTrue(prefs.getBoolean("is_msg_active", false));
        // A later page that fails steps back and frees paging to ask for it again.
        server.failNext("getInboxMsgFeeds.php");
        // The next-page loader is run directly so that the failing request is the one it sends.
        // page back at 1 shows the page it tried was taken back.
        new MessageInboxPageLoader(inbox).run();
        waitForRequests();
        assertFalse(inbox.isLoading);
        assertEquals(1, inbox.page);

        row.findViewById(R.id.ll_msg_parent).performClick();
        // The badge hides as soon as the row is tapped, before the chat has loaded.
        assertEquals(View.GONE, row.findViewById(R.id.tv_unread_msg_badger).getVisibility());
        Intent chatIntent = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, chatIntent).setup().get();
        assertEquals("Bob Ray", ((TextView) chat.findViewById(R.id.toolbar_msg_title)).getText().toString());
        ListView chatList = chat.findViewById(R.id.list_view_chat_messages);
        // Three rows: row 0 plus Bob's two messages.
        waitFor(() -> chatList.getAdapter().getCount() == 3);
        assertEquals("Hi Ann", bubble(chatList, 1));
        waitForRequests();

        // A push while the inbox shows reloads it from the server: the chat was marked read there.
        reload(inbox);
        View reloaded = row(list, 0);
        assertEquals(View.GONE, reloaded.findViewById(R.id.tv_unread_msg_badger).getVisibility());
        assertFalse(bold(reloaded.findViewById(R.id.tv_user_msg_dsc)));

        // A new chat goes through the user search; back from a chat started there, the list reloads.
        inbox.findViewById(R.id.iv_new_msg_inbox).performClick();
        Intent search = shadowOf(inbox).getNextStartedActivity();
        assertEquals(SearchUserFrChatActivity.class.getName(), search.getComponent().getClassName());
        assertFalse(search.hasExtra("is_global_search"));
        inboxController.pause();
        Robolectric.buildActivity(MessageChatActivity.class, chatWith(bob)).setup();
        // The item object is kept so that a reload can be told apart by reference. A fresh load
        // puts a new object at position 0.
        Object shown = list.getAdapter().getItem(0);
        inboxController.resume();
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) != shown);

        // The row that showed Bob's unread message, recycled for Ann's own reply, is plain again.
        logIn(bob);
        // Bob's new message makes Ann's row unread and bold again.
        send(ann, "Still there?");
        logIn(ann);
        reload(inbox);
        View unread = row(list, 0);
        assertTrue(bold(unread.findViewById(R.id.tv_user_msg_dsc)));
        send(bob, "Yes");
        reload(inbox);
        // The old row view is passed back as convertView. The rebind must clear the bold left from
        // the unread state, since Ann's own latest reply is plain.
        View recycled = list.getAdapter().getView(0, unread, list);
        assertEquals("Yes", CommentsAndSearchTest.text(recycled, R.id.tv_user_msg_dsc));
        assertFalse(bold(recycled.findViewById(R.id.tv_user_msg_dsc)));
    }

    /** A push while the inbox shows: it loads its first page again. */
    private static void reload(MessageInboxActivity inbox)
    {
        // Waits until position 0 holds a different object than before the broadcast, which shows
        // the first page was loaded again, not just redrawn.
        ListView list = inbox.findViewById(R.id.listview_msg_inbox);
        Object before = list.getAdapter().getItem(0);
        LocalBroadcastManager.getInstance(inbox).sendBroadcast(new Intent("inbox_event"));
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) != before);
    }
}
