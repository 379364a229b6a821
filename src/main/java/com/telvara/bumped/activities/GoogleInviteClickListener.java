/*
 * Click handler on the invite screen's action view. It keeps no state and leaves the invite work
 * to the activity's sendGoogleInvite.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * Sends the invitation when the action view is tapped.
 */
class GoogleInviteClickListener implements View.OnClickListener {

    final SearchUserFrInviteActivity activity;

    GoogleInviteClickListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendGoogleInvite();
    }

}
