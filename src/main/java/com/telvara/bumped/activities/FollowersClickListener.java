/*
 * Click handler that opens BFollowerActivity for the profile being viewed, passing the activity's
 * userId and userName as the user_id and user_name extras, then plays the fade-in/fade-out
 * transition.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.view.View;

import com.telvara.bumped.R;

class FollowersClickListener implements View.OnClickListener {

    final UserProfActivity activity;


    FollowersClickListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, BFollowerActivity.class);
        mIntent.putExtra("user_id", activity.userId);
        mIntent.putExtra("user_name", activity.userName);
        activity.startActivity(mIntent);
        // overridePendingTransition has to follow startActivity to replace the default animation
        // for this launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
