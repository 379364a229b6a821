/*
 * Retry handler for the profile screen: it hides the error layout, shows the floating action
 * button again and then reloads the user info.
 */
package com.telvara.bumped.activities;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final UserProfActivity activity;

    RetryClickListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.fab.setVisibility(View.VISIBLE);
        activity.loadUserInfo();
    }
}
