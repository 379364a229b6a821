/*
 * Retry handler for the follower screen's no-connection view: it hides that view, shows the
 * loading view and reloads followers by calling loadFollowers(true).
 */
package com.telvara.bumped.activities;

import android.view.View;

class BFollowerRetryClickListener implements View.OnClickListener {
    final BFollowerActivity activity;
    BFollowerRetryClickListener(BFollowerActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {

            activity.noConnectionLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadFollowers(true);
        }
    }
