/*
 * Completion callback for a row's comment label; when it fires, the adapter hands the stored event
 * to the host activity's primary action.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.callback.DoneCallback;

class CommentTextListener implements DoneCallback {
    final EventListAdapter adapter;
    final EventBean event;

    @Override
    public void onFinished() {
        adapter.openComments(event);
    }

    CommentTextListener(EventListAdapter adapter, EventBean bean) {
        this.adapter = adapter;
        event=bean;
    }
}
