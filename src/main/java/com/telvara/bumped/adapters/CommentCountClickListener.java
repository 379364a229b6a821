/*
 * Click handler for one event row that asks the adapter to open comments for the event it was
 * built with, by way of the host activity's primary action.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.EventBean;

class CommentCountClickListener implements View.OnClickListener {
    final EventListAdapter adapter;
    final EventBean event;

    @Override
    public void onClick(View v) {
        adapter.openComments(event);
    }

    CommentCountClickListener(EventListAdapter adapter, EventBean bean) {
        this.adapter = adapter;
        event=bean;
    }
}
