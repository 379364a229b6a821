/*
 * Handles a tap on a notification row: it unbolds the row at once, navigates by type and sends the
 * read request. It then caches the bean as verified and bumps the activity's static read count.
 */
package com.telvara.bumped.adapters;

import android.graphics.Typeface;
import android.view.View;

import com.telvara.bumped.activities.NotificationActivity;
import com.telvara.bumped.bean.ContactBean;

class NotificationClickListener implements View.OnClickListener {

    final ContactBean notification;
    final NotificationHolder holder;
    final NotificationAdapter adapter;

    NotificationClickListener(NotificationAdapter adapter, NotificationHolder holder, ContactBean notification) {
        this.adapter = adapter;
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        holder.description.setTypeface(null, Typeface.NORMAL);
        // The description view is passed as the origin for the "RT" profile launch.
        adapter.onNotificationClick(notification, holder.description);
        // Runs before setVerified(true), so the request captures the bean's earlier read state.
        adapter.markNotificationRead(notification);
        // Caching
        notification.setVerified(true);
        NotificationActivity.readNotifiCount++;
    }
}
