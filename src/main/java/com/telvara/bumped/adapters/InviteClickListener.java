package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.callback.DoneCallback;

/**
 * Same branching as InviteIconClickListener, but attached to the label instead of the icon.
 */
class InviteClickListener implements DoneCallback {
    final EventListAdapter adapter;
    final EventBean event;

    @Override
    public void onFinished() {
        if(event.getOwnerId()==Integer.parseInt(adapter.prefs.getString("logged_in_user_id", "0")))
            adapter.openInvite(event);
        else adapter.openJoinedList(event);
    }

    InviteClickListener(EventListAdapter adapter, EventBean bean) {
        this.adapter = adapter;
        event=bean;
    }
}
