/*
 * Click handler that makes the following list's back control behave like the system back button.
 */
package com.telvara.bumped.activities;

import android.view.View;

class FollowingBackClickListener implements View.OnClickListener {
    final BFollowingActivity activity;

    FollowingBackClickListener(BFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
