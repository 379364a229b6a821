/*
 * Retry handler for the search screen: swaps the no-connection layout for the loading layout, then
 * calls loadUsers(true) to fetch results again.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {

    final SearchUserFrInviteActivity activity;

    SearchRetryClickListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noConnectionLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadUsers(true);
    }

}
