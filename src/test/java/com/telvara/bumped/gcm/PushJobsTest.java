/*
 * Tests for the GCM listener service and for registration. push builds a RECEIVE intent from
 * key/value pairs and starts one reused service instance with a rising start id. It then waits
 * until the service calls stopSelf with that id, which marks the push as handled. Each test then
 * checks the unread counters in prefs, the notifications posted under ids 10001 and 10002 and the
 * intents they open. It also checks the local broadcasts that the receiver registered in listen
 * collects in order of arrival.
 */
package com.telvara.bumped.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.activities.BHomeActivity;
import com.telvara.bumped.activities.MessageChatActivity;
import com.telvara.bumped.activities.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import apiserver.User;

public class PushJobsTest extends AppTestCase
{
    /**
     * Filled in arrival order, so the tests index into it by position.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    /**
     * Created on the first push and reused after that, so one service instance handles every push
     * in a test, for example a repeated msg_id.
     */
    private ServiceController<BGcmListenerService> service;
    private int startId;

    @Before
    public void listen()
    {
        // Only these three actions are collected, so the size checks count only broadcasts to the
        // chat, home and inbox screens.
        IntentFilter filter = new IntentFilter("chat_event");
        filter.addAction("home_event");
        filter.addAction("inbox_event");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                broadcasts.add(intent);
            }
        }, filter);
    }

    /** Delivers one push as the GCM stand-in does and waits until the service has handled it. */
    private void push(String from, String... data)
    {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", from);
        // data holds alternating keys and values; an odd count throws on data[i + 1].
        for (int i = 0; i < data.length; i += 2)
        {
            intent.putExtra(data[i], data[i + 1]);
        }
        service = service == null ? Robolectric.buildService(BGcmListenerService.class, intent).create() : service.withIntent(intent);
        int id = ++startId;
        service.startCommand(0, id);
        // The service stops itself with the id of the start it has just finished, so a matching id
        // means this push is done.
        waitFor(() -> shadowOf(service.get()).getStopSelfId() == id);
    }

    private static Notification notification(int id)
    {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Gives null when no notification is currently posted under that id.
        return shadowOf(manager).getNotification(id);
    }

    private static Intent opens(Notification notification)
    {
        // The saved intent is the one the notification's PendingIntent will launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void registrationFromHomeSavesTheTokenAndSubscribes()
    {
        User ann = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        logIn(ann);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(BHomeActivity.class).setup();
        // The home screen starts the registration service, which is then run directly rather than
        // left to the system.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null
                && BRegistrationIntentService.class.getName().equals(shadowOf(app).peekNextStartedService().getComponent().getClassName()));

        // handleIntent runs the IntentService's work on the test thread.
        Robolectric.buildIntentService(BRegistrationIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        // The default "n" never contains ":APA91b", so the wait ends only once a real token has
        // been saved.
        waitFor(() -> prefs.getString("gcm_reg_id", "n").contains(":APA91b"));
        assertTrue(GcmPubSub.getInstance(app).getTopics(prefs.getString("gcm_reg_id", "")).contains("/topics/bpnevets"));
    }

    @Test
    public void pushesNotifyCountAndTellTheOpenScreens()
    {
        prefs.edit().putBoolean("is_home_active", true).putBoolean("is_msg_active", true).commit();

        // With the home and message screens open, a CM push adds one to its counter, posts
        // notification 10001 and sends one broadcast with is_chat false.
        push("12345", "msg_type", "CM", "msg_id", "1");
        assertEquals(1, prefs.getInt("gcm_unread_new_cm", 0));
        Intent opened = opens(notification(10001));
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("EXTRA_LAUNCHED_BY_NOTIFICATION", false));
        assertFalse(broadcasts.get(0).getBooleanExtra("is_chat", true));

        // A chat push from a user whose chat is not open posts notification 10002, which opens a
        // new chat with that user. It also sends inbox_event and then a broadcast with is_chat
        // true, which are broadcasts 1 and 2.
        push("12345", "msg_type", "CH", "msg_id", "2", "r_user_id", "7", "r_user_name", "Bob Ray",
                "r_user_pic_id", "0", "chat_body", "hi there", "chat_time_stamp", "2024-01-01 10:00:00",
                "chat_is_read", "N", "chat_by", "Bob Ray");
        opened = opens(notification(10002));
        assertEquals(MessageChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("r_user_id"));
        assertTrue(opened.getBooleanExtra("start_new_chat", false));
        assertFalse(prefs.getBoolean("should_clear_notifi", true));
        assertEquals("inbox_event", broadcasts.get(1).getAction());
        assertTrue(broadcasts.get(2).getBooleanExtra("is_chat", false));

        // A push from the topic is an event. It reuses id 10001, so the event notification
        // replaces the CM one and now opens the home screen.
        push("/topics/bpnevets", "msg_id", "3", "event_id", "5");
        assertEquals(1, prefs.getInt("gcm_unread_new_event", 0));
        assertEquals(BHomeActivity.class.getName(), opens(notification(10001)).getComponent().getClassName());
    }

    @Test
    public void repeatsOpenChatOwnEventsAndTheMainSwitch()
    {
        // The second push repeats msg_id 10, so the counter stays at 1.
        push("12345", "msg_type", "FL", "msg_id", "10");
        push("12345", "msg_type", "FL", "msg_id", "10");
        assertEquals(1, prefs.getInt("gcm_unread_new_fl", 0));

        // When the chat with the sender is already open, the message goes to that screen as
        // chat_event carrying the body. No notification is posted, and should_clear_notifi is set.
        prefs.edit().putBoolean("is_chat_active", true).putString("active_chat_r_user_id", "7").commit();
        push("12345", "msg_type", "CH", "msg_id", "11", "r_user_id", "7", "r_user_name", "Bob",
                "r_user_pic_id", "0", "chat_body", "hello", "chat_time_stamp", "t", "chat_is_read", "N", "chat_by", "Bob");
        assertEquals("chat_event", broadcasts.get(0).getAction());
        assertEquals("hello", broadcasts.get(0).getStringExtra("intent_chat_body_id"));
        assertNull(notification(10002));
        assertTrue(prefs.getBoolean("should_clear_notifi", false));

        // An event whose id matches the user's last created event is not counted.
        prefs.edit().putString("last_created_event_id", "9").commit();
        push("/topics/bpnevets", "msg_id", "12", "event_id", "9");
        assertEquals(0, prefs.getInt("gcm_unread_new_event", 0));

        // With the main switch off, the JN push is neither counted nor broadcast, so the only
        // broadcast is still the chat_event.
        prefs.edit().putBoolean("pref_key_main_notifi_enabled", false).commit();
        push("12345", "msg_type", "JN", "msg_id", "13");
        assertEquals(0, prefs.getInt("gcm_unread_new_jn", 0));
        assertEquals(1, broadcasts.size());
    }
}
