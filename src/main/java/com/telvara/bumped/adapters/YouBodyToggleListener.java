/*
 * Toggles the user-side timestamp when the user's message body is tapped.
 */
package com.telvara.bumped.adapters;

import android.view.View;

class YouBodyToggleListener implements View.OnClickListener {

    final ChatHolder holder;
    final ChatAdapter adapter;

    YouBodyToggleListener(ChatAdapter adapter, ChatHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden; VISIBLE or INVISIBLE both switch to GONE.
        if (holder.youTimestamp.getVisibility() == View.GONE) {
            holder.youTimestamp.setVisibility(View.VISIBLE);
        } else {
            holder.youTimestamp.setVisibility(View.GONE);
        }
    }
}
