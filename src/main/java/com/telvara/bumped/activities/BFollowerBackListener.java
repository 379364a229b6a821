/*
 * Click handler that forwards a tap on its view to the follower screen's back handling, the same
 * as the system back key.
 */
package com.telvara.bumped.activities;

import android.view.View;

class BFollowerBackListener implements View.OnClickListener {

    final BFollowerActivity activity;

    BFollowerBackListener(BFollowerActivity bfa) {
        activity = bfa;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
