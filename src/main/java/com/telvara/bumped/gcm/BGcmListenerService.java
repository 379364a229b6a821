/*
 * Turns incoming push messages into system notifications and in-app local broadcasts. onCreate
 * must run first: it loads the preference store, an editor and the three on/off switches that
 * onMessageReceived checks. onMessageReceived routes by sender topic and then by the msg_type
 * code, and drops a message whose msg_id equals the one handled just before. For counted types it
 * bumps a per-type unread counter in preferences and passes the text to a notification builder.
 * Chat messages go to an open chat screen by broadcast when that screen shows the same sender, and
 * home and inbox screens get a broadcast only while preference flags mark them active.
 */
package com.telvara.bumped.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;

import com.telvara.bumped.R;
import com.telvara.bumped.activities.BHomeActivity;
import com.telvara.bumped.activities.MessageChatActivity;
import com.telvara.bumped.activities.NotificationActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.util.FileCache;
import com.telvara.bumped.util.StreamUtils;
import com.telvara.bumped.util.UiUtils;
import com.google.android.gms.gcm.GcmListenerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BGcmListenerService extends GcmListenerService {

    /**
     * Every flag and counter is read from this store, while every write goes through editor, which
     * onCreate builds from BAppController's preferences rather than from this instance.
     */
    SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Kept in a field so the registered listener stays referenced, because SharedPreferences holds
     * change listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    /**
     * Application context, set in onCreate; the avatar loader and the launcher-icon decodes use
     * it, so no notification can be built before onCreate.
     */
    private Context context;
    /**
     * Master switch: while false, onMessageReceived ignores every message. It and the two switches
     * below are loaded in onCreate with a default of true.
     */
    boolean mainNotifiEnabled = true;
    /**
     * Gates chat notifications only; chat broadcasts and the should_clear_notifi write still
     * happen when it is false.
     */
    boolean chatNotifiEnabled = true;
    /**
     * Gates the topic event notification and every counted non-chat type; when it is false those
     * messages are dropped and lastMsgId keeps its old value.
     */
    boolean eventNotifiEnabled = true;

    /**
     * Decodes a cached file at full size (inSampleSize 1). A missing file throws
     * FileNotFoundException, which the catch turns into a null return, and an undecodable file
     * also yields null; loadAvatar treats null as a cache miss.
     */
    private Bitmap loadBitmapFile(File file) {
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This pass reads only the image dimensions into o and allocates no pixels.
            o.inJustDecodeBounds = true;
            FileInputStream boundsIn = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsIn, null, o);
            boundsIn.close();

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = 1;
            FileInputStream in = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(in, null, o2);
            in.close();

        }
        catch (IOException e)
        {
        }
        return bitmap;
    }

    /**
     * Looks in the disk cache under the file FileCache derives from url and downloads only on a
     * miss. Any failure, including out of memory, ends in the bundled default thumbnail, so
     * callers get an image instead of an error.
     */
    private Bitmap loadAvatar(String url, Context context)
    {
        FileCache cache = new FileCache(context);
        File file = cache.getFile(url);

        Bitmap loadedBitmap = loadBitmapFile(file);

        if (loadedBitmap == null)
        {
            try
            {
                URL imageUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                // The download blocks the caller; with these limits an unresponsive server can
                // delay the notification by up to 30 s to connect plus 30 s per read.
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                // Saving the download before decoding lets the next call for the same URL read it
                // from disk. The streams and the connection are closed whether or not the copy ends.
                try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file))
                {
                    StreamUtils.copyStream(is, os);
                }
                finally
                {
                    conn.disconnect();
                }

                //cache file too for future use
                loadedBitmap = loadBitmapFile(file);

                // Bytes that arrived but are not an image stay on disk; because they decode to
                // null, the next call downloads again.
                if (loadedBitmap == null)
                {
                    loadedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_avatar_thumb);
                }

            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
                // A copy that broke off leaves no partial file for the next call to decode.
                file.delete();
                // Out of memory empties the whole disk cache, not just this entry.
                if (ex instanceof OutOfMemoryError)
                {
                    cache.clear();
                }
                loadedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_avatar_thumb);
            }
        }
        return loadedBitmap;
    }

    /*
      Create and show a notification for a received chat message that opens the chat with its sender.
     */
    private void showChatNotification(String userId, String rUserName, String rUsePicId, String message, boolean fromSearch)
    {
        // The picture id and a 100 by 100 size fill ApiUrls.PROF_PIC_URL, and the result also
        // serves as the avatar's disk-cache key.
        String prof_pic_url = String.format(ApiUrls.PROF_PIC_URL, rUsePicId, 100, 100);

        Intent chatIntent = new Intent(this, MessageChatActivity.class);
        // onMessageReceived passes true when the sender's chat is not the one on screen and false
        // when it is, so start_new_chat follows that case.
        if (fromSearch)
        {
            chatIntent.putExtra("start_new_chat", true);
        }
        else
        {
            chatIntent.putExtra("start_new_chat", false);
        }
        chatIntent.putExtra("r_user_id", userId);
        chatIntent.putExtra("r_user_prof_pic_id", rUsePicId);
        chatIntent.putExtra("r_user_name", rUserName);
        chatIntent.putExtra("launched_from_search", false);
        // CLEAR_TOP reuses a chat activity already in the task and closes those above it, instead
        // of stacking a second one.
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with UPDATE_CURRENT yields one shared PendingIntent whose extras each new
        // chat message overwrites, so tapping opens the latest sender.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, chatIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The collapsed text is rendered from HTML, while the expanded BigTextStyle shows the
        // message string as it is.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(rUserName)
                .setContentText(Html.fromHtml(message))
                .setSmallIcon(R.drawable.ic_status_notifi)
                .setLargeIcon(loadAvatar(prof_pic_url, context))
                .setStyle(new BigTextStyle().bigText(message))
        .setColor(this.getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setContentIntent(pendingIntent);

        // Sound is set explicitly to the default notification tone, which is why DEFAULT_SOUND is
        // absent from the defaults below.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(soundUri);
        Notification notification = notificationBuilder.build();

        notification.icon = R.drawable.ic_status_notifi;

        // All chat notifications share ID 10002, so each one replaces the previous chat
        // notification, whichever sender it came from.
        manager.notify(10002 /* ID of notification */, notification);
    }

    /**
     * Builds the notification for counted non-chat types; tapping it opens NotificationActivity
     * with the launched-by-notification extra set.
     */
    private void showNotification(String title, String body, boolean show_fl)
    {
        Intent fl_intent;
        if (show_fl)
        {
            fl_intent = new Intent(this, NotificationActivity.class);
            fl_intent.putExtra("EXTRA_LAUNCHED_BY_NOTIFICATION", true);
        }
        else
        {
            fl_intent = new Intent(this, NotificationActivity.class);
            fl_intent.putExtra("EXTRA_LAUNCHED_BY_NOTIFICATION", true);
        }
        // ACTION_MAIN with the launcher category gives the intent the same action and category as
        // a launcher start.
        fl_intent.setAction(Intent.ACTION_MAIN);
        fl_intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, fl_intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_status_notifi)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setStyle(new BigTextStyle().bigText(body))
                .setColor(this.getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notification.icon = R.drawable.ic_status_notifi;

        // ID 10001 is shared with showNewEventNotification, so the newest notification of any
        // counted or topic event type replaces the one before.
        manager.notify(10001 /* ID of notification */, notification);
    }

    /**
     * Sends home_event with is_chat only while the is_home_active flag is true; with no active
     * home screen nothing is sent.
     */
    private void broadcastHomeUpdate(boolean isChat)
    {
        //in home page now
        if (prefs.getBoolean("is_home_active", false))
        {
            Intent intent = new Intent("home_event");
            intent.putExtra("is_chat", isChat);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Notification for a topic event message, laid out like showNotification, but its title is a
     * fixed string resource and tapping opens BHomeActivity.
     */
    private void showNewEventNotification(String body)
    {
        String title = getResources().getString(R.string.notifi_ne_title);

        Intent fl_intent = new Intent(this, BHomeActivity.class);

        fl_intent.setAction(Intent.ACTION_MAIN);
        fl_intent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, fl_intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_status_notifi)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setStyle(new BigTextStyle().bigText(body))
                .setColor(this.getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setContentIntent(pendingIntent);

        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notification.icon = R.drawable.ic_status_notifi;

        manager.notify(10001 /* ID of notification */, notification);
    }

    /**
     * msg_id of the last message handled, used to drop an immediate repeat. Only one id is
     * remembered, so a repeat that arrives after a different message is handled again. It lives in
     * this service instance and starts empty.
     */
    private String lastMsgId = "";

    @Override
    public void onMessageReceived(String from, Bundle data)
    {
        if (mainNotifiEnabled)
        {

            // Messages from this topic are new-event announcements; every other sender is routed
            // by msg_type.
            if (from.contains("/topics/bpnevets"))
            {
                // message received from some topic.
                if (eventNotifiEnabled)
                {
                    if (!lastMsgId.equals(data.getString("msg_id")))
                    {
                        lastMsgId = data.getString("msg_id");
                        String eventId = data.getString("event_id");

                        // An event whose id equals the stored last_created_event_id gets neither a
                        // count nor a notification.
                        String lastCreatedEvent = prefs.getString("last_created_event_id", "");
                        if (!lastCreatedEvent.equals(eventId))
                        {
                            // The count accumulates across messages: with 2 stored, this message
                            // stores 3, and the format string's placeholder shows "3".
                            int unreadEvent = prefs.getInt("gcm_unread_new_event", 0) + 1;
                            editor.putInt("gcm_unread_new_event", unreadEvent);
                            editor.commit();
                            String desc = String.format(this.getString(R.string.notifi_new_event), "" + unreadEvent);
                            showNewEventNotification(desc);
                        }
                    }
                }
            }
            else
            {
                // CH is a chat message; CM, FL, AP, JN and IN each bump their own counter key and
                // show a counted notification.
                String messageType = data.getString("msg_type");
                if ("CH".equals(messageType))
                {
                    // Unlike the counted types, a chat message records its id whether or not chat
                    // notifications are enabled.
                    if (!lastMsgId.equals(data.getString("msg_id")))
                    {
                        lastMsgId = data.getString("msg_id");

                        String rUserId = data.getString("r_user_id");
                        String rUserName = data.getString("r_user_name");
                        // unescapeHtml turns a missing name, body or sender into an empty string.
                        rUserName = UiUtils.unescapeHtml(rUserName);
                        String rUserPicId = data.getString("r_user_pic_id");
                        String chatMsgBody = data.getString("chat_body");
                        chatMsgBody = UiUtils.unescapeHtml(chatMsgBody);
                        String chatMsgTyme = data.getString("chat_time_stamp");
                        String chatMsgIsRead = data.getString("chat_is_read");
                        String chatBy = data.getString("chat_by");
                        chatBy = UiUtils.unescapeHtml(chatBy);

                        boolean chatPageActive = prefs.getBoolean("is_chat_active", false);
                        String activeChatRecipientId = prefs.getString("active_chat_r_user_id", "");

                        // The open chat belongs to this sender, so the message reaches that screen
                        // through chat_event instead of a normal notification. The id comparison
                        // ignores case.
                        if (chatPageActive && activeChatRecipientId.equalsIgnoreCase("" + rUserId))
                        {
                            Intent intent = new Intent("chat_event");
                            intent.putExtra("intent_chat_id", lastMsgId);
                            intent.putExtra("intent_chat_r_id", rUserId);
                            intent.putExtra("intent_chat_body_id", chatMsgBody);
                            intent.putExtra("intent_chat_tym_stamp", chatMsgTyme);
                            intent.putExtra("intent_chat_is_read", chatMsgIsRead);
                            intent.putExtra("intent_chat_by", chatBy);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                            // Even with the chat open, a notification still appears when
                            // is_chat_soft_active is set and chat notifications are enabled.
                            boolean isSoftActive = prefs.getBoolean("is_chat_soft_active", false);
                            if (isSoftActive && chatNotifiEnabled)
                            {
                                showChatNotification("" + rUserId, rUserName, rUserPicId, chatMsgBody, false);
                            }

                            // should_clear_notifi ends true after a message went to the open chat
                            // and false after one produced a normal chat notification.
                            editor.putBoolean("should_clear_notifi", true);
                            editor.commit();
                        }
                        else
                        {
                            editor.putBoolean("should_clear_notifi", false);
                            editor.commit();

                            if (chatNotifiEnabled)
                            {
                                showChatNotification("" + rUserId, rUserName, rUserPicId, chatMsgBody, true);
                            }
                        }

                        // When no chat page is open, an inbox screen flagged by is_msg_active
                        // receives inbox_event so it can refresh.
                        if (!prefs.getBoolean("is_chat_active", false))
                        {
                            boolean isMsgActive = prefs.getBoolean("is_msg_active", false);
                            if (isMsgActive)
                            {
                                Intent intent = new Intent("inbox_event");
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            }
                        }

                        // Home is told about every chat message handled, with is_chat true.
                        broadcastHomeUpdate(true);
                    }
                }
                else if ("CM".equals(messageType))
                {
                    if (!lastMsgId.equals(data.getString("msg_id")))
                    {
                        // With event notifications off, the message is dropped and lastMsgId is
                        // not updated.
                        if (eventNotifiEnabled)
                        {
                            lastMsgId = data.getString("msg_id");
                            // Nothing in this class resets these counters; they only grow here.
                            int unreadEvent = prefs.getInt("gcm_unread_new_cm", 0) + 1;
                            editor.putInt("gcm_unread_new_cm", unreadEvent);
                            editor.commit();
                            String desc = String.format(this.getString(R.string.notifi_cm_desc), "" + unreadEvent);
                            showNotification(getString(R.string.notifi_cm_title), desc, false);
                            broadcastHomeUpdate(false);
                        }
                    }
                }
                else if ("RT".equals(messageType))
                {


                }
                else if ("FL".equals(messageType))
                {
                    if (!lastMsgId.equals(data.getString("msg_id")))
                    {
                        if (eventNotifiEnabled)
                        {
                            lastMsgId = data.getString("msg_id");
                            int unreadEvent = prefs.getInt("gcm_unread_new_fl", 0) + 1;
                            editor.putInt("gcm_unread_new_fl", unreadEvent);
                            editor.commit();
                            String desc = String.format(this.getString(R.string.notifi_fl_desc), "" + unreadEvent);
                            showNotification(getString(R.string.notifi_fl_title), desc, true);
                            broadcastHomeUpdate(false);
                        }
                    }
                }
                else if ("AC".equals(messageType))
                {

                }
                else if ("AP".equals(messageType))
                {
                    if (!lastMsgId.equals(data.getString("msg_id")))
                    {
                        if (eventNotifiEnabled)
                        {
                            lastMsgId = data.getString("msg_id");
                            int unreadEvent = prefs.getInt("gcm_unread_new_ap", 0) + 1;
                            editor.putInt("gcm_unread_new_ap", unreadEvent);
                            editor.commit();
                            String desc = String.format(this.getString(R.string.notifi_ap_desc), "" + unreadEvent);
                            showNotification(getString(R.string.notifi_ap_title), desc, false);
                            broadcastHomeUpdate(false);
                        }
                    }
                }
                else if ("JN".equals(messageType))
                {
                    if (!lastMsgId.equals(data.getString("msg_id")))
                    {
                        if (eventNotifiEnabled)
                        {
                            lastMsgId = data.getString("msg_id");
                            int unreadEvent = prefs.getInt("gcm_unread_new_jn", 0) + 1;
                            editor.putInt("gcm_unread_new_jn", unreadEvent);
                            editor.commit();
                            String desc = String.format(this.getString(R.string.notifi_jn_desc), "" + unreadEvent);
                            showNotification(getString(R.string.notifi_jn_title), desc, false);
                            broadcastHomeUpdate(false);
                        }
                    }
                }
                else if ("IN".equals(messageType))
                {
                    if (!lastMsgId.equals(data.getString("msg_id")))
                    {
                        if (eventNotifiEnabled)
                        {
                            lastMsgId = data.getString("msg_id");
                            int unreadEvent = prefs.getInt("gcm_unread_new_in", 0) + 1;
                            editor.putInt("gcm_unread_new_in", unreadEvent);
                            editor.commit();
                            String desc = String.format(this.getString(R.string.notifi_in_desc), "" + unreadEvent);
                            showNotification(getString(R.string.notifi_in_title), desc, false);
                            broadcastHomeUpdate(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Must complete before any message is handled, because prefs, editor and context stay null
     * until then.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        this.context = getApplicationContext();

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = BAppController.getPreferences(context).edit();

        // The switches are read once here; later changes are left to the PrefsChangeListener
        // registered below.
        mainNotifiEnabled = prefs.getBoolean("pref_key_main_notifi_enabled", true);
        chatNotifiEnabled = prefs.getBoolean("pref_key_chat_notifi_enabled", true);
        eventNotifiEnabled = prefs.getBoolean("pref_key_event_notifi_enabled", true);

        //listen for change in pref changes
        prefListener = new PrefsChangeListener(this);
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }
}
