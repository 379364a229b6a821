/*
 * Toggles the other party's timestamp when their message container is tapped.
 */
package com.telvara.bumped.adapters;

import android.view.View;

class FromTimestampToggleListener implements View.OnClickListener {

    final ChatHolder holder;
    final ChatAdapter adapter;

    FromTimestampToggleListener(ChatAdapter adapter, ChatHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden; VISIBLE or INVISIBLE both switch to GONE.
        if (holder.fromTimestamp.getVisibility() == View.GONE) {
            holder.fromTimestamp.setVisibility(View.VISIBLE);
        } else {
            holder.fromTimestamp.setVisibility(View.GONE);
        }
    }
}
