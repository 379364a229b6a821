/*
 * Handles a tap on Invite. It disables the button and labels it Invited, then bumps the search
 * screen's shared invite counter. It records the invite on the user bean so rebinding keeps that
 * state, and then sends the invite.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.activities.SearchUserFrInviteActivity;
import com.telvara.bumped.bean.RequestBean;

class InviteButtonClickListener implements View.OnClickListener {
    final InviteUserAdapter adapter;
    final InviteRowHolder holder;
    final RequestBean user;

    @Override
    public void onClick(View v) {
        holder.inviteButton.setEnabled(false);
        holder.inviteButton.setText("Invited");
        SearchUserFrInviteActivity.eventJoined++;
        user.setEnabled(true);
        adapter.sendInvite(user);
    }

    InviteButtonClickListener(final InviteUserAdapter adapter, final InviteRowHolder holder, final RequestBean user) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }
}
