/*
 * Pull-to-refresh handler for the user search, calling loadUsers(true) as the retry button and
 * text watcher do.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.views.appcompatbckport.RefreshListener;

class SearchRefreshListener implements RefreshListener {

    final SearchUserFrInviteActivity activity;

    SearchRefreshListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.loadUsers(true);
    }

}
