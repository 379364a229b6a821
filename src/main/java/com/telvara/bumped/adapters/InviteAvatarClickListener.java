/*
 * Click handler for an invite row's avatar that asks the adapter to open the user's profile, using
 * the user's id and the tapped view.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.RequestBean;

class InviteAvatarClickListener implements View.OnClickListener {
    final InviteUserAdapter adapter;
    final RequestBean user;

    @Override
    public void onClick(final View v) {
        adapter.openProfile(user.getId(), v);
    }

    InviteAvatarClickListener(final InviteUserAdapter adapter, final RequestBean user) {
        this.adapter = adapter;
        this.user = user;
    }
}
