/*
 * Both checks read the stored login id at finish time and parse it with Integer.parseInt, so a
 * stored id that is not a number throws NumberFormatException instead of choosing either screen.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.callback.DoneCallback;

/**
 * For the event owner, a tap forwards to the tertiary action; anyone else sees who joined. When no
 * user id is stored, 0 is used.
 */
class InviteIconClickListener implements DoneCallback {
    final EventListAdapter adapter;
    final EventBean event;

    @Override
    public void onFinished() {
        if(event.getOwnerId()==Integer.parseInt(adapter.prefs.getString("logged_in_user_id", "0")))
            adapter.openInvite(event);
        else adapter.openJoinedList(event);
    }

    InviteIconClickListener(EventListAdapter adapter, EventBean bean) {
        this.adapter = adapter;
        event=bean;
    }
}
