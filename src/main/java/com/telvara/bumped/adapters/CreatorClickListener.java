/*
 * Click handler for one event row that passes the clicked view to the adapter, so the profile
 * screen opens from that view's screen position.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.EventBean;

class CreatorClickListener implements View.OnClickListener {
    final EventListAdapter adapter;
    final EventBean event;

    CreatorClickListener(EventListAdapter adapter, EventBean bean) {
        this.adapter = adapter;
        event=bean;
    }

    @Override
    public void onClick(View v) {
        adapter.openCreatorProfile(event, v);
    }
}
