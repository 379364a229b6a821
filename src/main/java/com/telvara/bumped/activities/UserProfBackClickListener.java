/*
 * Click handler on the user profile screen that hands the back press to the activity's
 * onBackPressed.
 */
package com.telvara.bumped.activities;

import android.view.View;

class UserProfBackClickListener implements View.OnClickListener {

    final UserProfActivity activity;

    UserProfBackClickListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
