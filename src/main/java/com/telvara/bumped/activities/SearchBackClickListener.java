/*
 * Click handler for the search screen's back control that delegates to the activity's
 * onBackPressed.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final SearchUserFrInviteActivity activity;

    SearchBackClickListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
