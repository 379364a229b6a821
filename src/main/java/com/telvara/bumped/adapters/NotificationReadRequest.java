/*
 * Builds the POST form for marking a notification read: its id, an is_checked flag, and the
 * logged-in user's id and security token from the adapter's preferences.
 */
package com.telvara.bumped.adapters;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.bean.ContactBean;
import com.telvara.bumped.network.JsonRequest;

class NotificationReadRequest extends JsonRequest {

    final ContactBean notification;
    final NotificationAdapter adapter;
    // Read when the request is made: the tap marks the notification read before the request is sent.
    final boolean wasRead;

    NotificationReadRequest(NotificationAdapter adapter, int post, String url, Map params, Response.Listener firstListener, Response.ErrorListener errorListener, ContactBean notification) {
        super(post, url, params, firstListener, errorListener);
        this.adapter = adapter;
        this.notification = notification;
        this.wasRead = notification.isVerified();
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The bean's name field carries the notification id.
        params.put("notification_id", "" + notification.getName());
        // NotificationClickListener sends this before setting the bean verified, so an unread
        // notification has wasRead false and sends "Y", while one already read sends "N".
        if (wasRead) {
            params.put("is_checked", "N");
        } else {
            params.put("is_checked", "Y");
        }
        params.put("user_id", adapter.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", adapter.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }
}
