/*
 * Retry handler for the search screen: it hides the no-connection view, shows the loading view and
 * runs fetchUsers(true) without checking the network first.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SearchUserRetryClickListener implements View.OnClickListener {
        final SearchUserFrChatActivity activity;
    SearchUserRetryClickListener(SearchUserFrChatActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                activity.noConnLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.fetchUsers(true);
            }
        };
