/*
 * Completion callback for a row's comment icon; when it fires, the adapter hands the stored event
 * to the host activity's primary action.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.callback.DoneCallback;

class CommentIconListener implements DoneCallback {
    final EventListAdapter adapter;
    final EventBean event;

    @Override
    public void onFinished() {
        adapter.openComments(event);
    }

    CommentIconListener(EventListAdapter adapter, EventBean bean) {
        this.adapter = adapter;
        event=bean;
    }
}
