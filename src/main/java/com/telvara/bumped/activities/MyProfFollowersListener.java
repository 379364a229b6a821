/*
 * Opens the follower list for the logged-in user with a fade transition. The stored user id and
 * name are passed as extras, or empty strings when not stored.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.view.View;

import com.telvara.bumped.R;

class MyProfFollowersListener implements View.OnClickListener {

    final MyProfActivity activity;

    MyProfFollowersListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BFollowerActivity.class);
        intent.putExtra("user_id", activity.prefs.getString("logged_in_user_id", ""));
        intent.putExtra("user_name", activity.prefs.getString("logged_in_user_name", ""));
        activity.startActivity(intent);
        // Called right after startActivity so the fade applies to this launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
