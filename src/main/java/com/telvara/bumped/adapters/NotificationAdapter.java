/*
 * Lists ContactBean notifications, showing description and timestamp text and bolding any not yet
 * verified as read. A tap goes through NotificationClickListener, which calls onNotificationClick
 * to route by the bean's phone field, a two-letter type code, and markNotificationRead to post a
 * read flag to the server. The request, response and error listeners hold this adapter to reach
 * its log tag and the preferences holding the logged-in user's id and security token.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.activities.BFollowerActivity;
import com.telvara.bumped.activities.MyProfActivity;
import com.telvara.bumped.activities.NotificationActivity;
import com.telvara.bumped.activities.ViewEventActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.ContactBean;
import com.telvara.bumped.network.JsonRequest;
import com.telvara.bumped.views.common.FontTextView;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    private NotificationActivity activity;
    private List<ContactBean> notifications;
    /**
     * Log tag shared with NotificationErrorListener and NotificationReadResponseListener.
     */
    String tag = "Bumped";
    /**
     * Loaded once in the constructor; used for the follower screen and by NotificationReadRequest
     * for the user id and token.
     */
    SharedPreferences prefs;

    public NotificationAdapter(NotificationActivity activity,
                               List<ContactBean> notifications) {
        this.activity = activity;
        this.notifications = notifications;
        this.prefs = BAppController.getPreferences(activity);
    }

    /**
     * Params are passed as null because NotificationReadRequest builds them in getParams; the
     * request is queued and runs asynchronously, and its result is only logged.
     */
    final void markNotificationRead(ContactBean message) {
        // Send "read notifi" flag to server
        JsonRequest requestObj = new NotificationReadRequest(this, Request.Method.POST, ApiUrls.READ_NOTIFICATION_URL,
                null, new NotificationReadResponseListener(this),
                new NotificationErrorListener(this), message);
        BAppController.getInstance().addToRequestQueue(requestObj);
    }

    /**
     * The view is used only by "RT", as the animation origin. Codes other than the seven listed do
     * nothing, and a null code throws NullPointerException from the string switch.
     */
    final void onNotificationClick(ContactBean notification, View view) {
        Log.d(tag, "Type " + notification.getPhone());
        // Getting notification type
        switch (notification.getPhone()) {
            case "IN": {
                // Opens the event with the exit button shown
                Intent eventIntent = new Intent(activity, ViewEventActivity.class);
                // The email field carries the event id and the phone field the type code.
                eventIntent.putExtra("event_id", "" + notification.getEmail());
                eventIntent.putExtra("event_type", "" + notification.getPhone());
                eventIntent.putExtra("render_exit_btn", true);
                activity.startActivity(eventIntent);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            }
            case "AC":
            case "AP":
            case "CM":
            case "JN": {
                // Opens the event without the exit button
                Intent eventIntent = new Intent(activity, ViewEventActivity.class);
                eventIntent.putExtra("event_id", "" + notification.getEmail());
                eventIntent.putExtra("event_type", "" + notification.getPhone());
                eventIntent.putExtra("render_exit_btn", false);
                activity.startActivity(eventIntent);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            }
            case "FL": {
                // Opens the logged-in user's followers
                Intent eventIntent = new Intent(activity, BFollowerActivity.class);
                // Missing preference values fall back to an empty string.
                eventIntent.putExtra("user_id", prefs.getString("logged_in_user_id", ""));
                eventIntent.putExtra("user_name", prefs.getString("logged_in_user_name", ""));
                activity.startActivity(eventIntent);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            }
            case "RT": {
                // Opens the logged-in user's own profile
                int[] coords = new int[2];
                view.getLocationOnScreen(coords);
                // Horizontal centre and top edge of the tapped view, in screen pixels.
                coords[0] += view.getWidth() / 2;
                MyProfActivity.launch(coords, activity);
                activity.overridePendingTransition(0, 0);
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int pos) {
        return notifications.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        NotificationHolder holder;
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_notification, parent, false);
            holder = new NotificationHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.ll_notifi_parent);
            holder.description = (TextView) view.findViewById(R.id.tv_notifi_desc);
            holder.timestamp = (FontTextView) view.findViewById(R.id.tv_notifi_timestamp);
            view.setTag(holder);
        } else {
            holder = (NotificationHolder) view.getTag();
        }

        final ContactBean notification = notifications.get(pos);
        // Rebinding replaces the listener, so a recycled row acts on its current notification.
        holder.container.setOnClickListener(new NotificationClickListener(this, holder, notification));
        // The avatar-URL field holds the description text and the website field holds the
        // timestamp.
        holder.description.setText(notification.getAvatarUrl());
        holder.timestamp.setText(notification.getWebsite());

        // Highlights un-read notifications
        if (!notification.isVerified()) {
            holder.description.setTypeface(null, Typeface.BOLD);
        } else {
            // NORMAL is set in this branch too, or a recycled bold row would stay bold after its
            // item is read.
            holder.description.setTypeface(null, Typeface.NORMAL);
        }
        return view;
    }
}
