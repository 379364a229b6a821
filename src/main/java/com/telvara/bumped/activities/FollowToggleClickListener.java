/*
 * Click handler for the follow control on another user's profile. All follow state and requests
 * are left to the activity's toggleFollow.
 */
package com.telvara.bumped.activities;

import android.view.View;

class FollowToggleClickListener implements View.OnClickListener {

    final UserProfActivity activity;


    FollowToggleClickListener(UserProfActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls toggleFollow for the profile currently shown.
     */
    @Override
    public void onClick(View v) {
        activity.toggleFollow();
    }
}
