/*
 * Handles a tap on a SearchUserAdapter row, choosing its action from the adapter's showRatings
 * flag. When the flag is set, it opens the user's profile from the tapped view's centre; otherwise
 * it opens a chat with that user.
 */
package com.telvara.bumped.adapters;

import android.content.Intent;
import android.view.View;

import com.telvara.bumped.R;
import com.telvara.bumped.activities.MessageChatActivity;
import com.telvara.bumped.activities.UserProfActivity;
import com.telvara.bumped.bean.PointsBean;

class UserRowClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    final PointsBean user;

    @Override
    public void onClick(final View v) {
        if (adapter.showRatings) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Adding half the width moves x from the view's left edge to its centre, e.g. left 0
            // and width 200 give x 100.
            location[0] += (v.getWidth() / 2);
            UserProfActivity.launch(location, "" + user.getId(), adapter.activity);
            adapter.activity.overridePendingTransition(0, 0);
        } else {
            // The chat screen receives the user's id, getCount value and name as strings, plus a
            // flag saying it was opened from search, and it opens with a fade in and out.
            Intent intent = new Intent(adapter.activity, MessageChatActivity.class);
            intent.putExtra("r_user_id", "" + user.getId());
            intent.putExtra("r_user_prof_pic_id", "" + user.getCount());
            intent.putExtra("r_user_name", user.getName());
            intent.putExtra("launched_from_search", true);
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    UserRowClickListener(final SearchUserAdapter adapter, final PointsBean user) {
        this.adapter = adapter;
        this.user = user;
    }
}
