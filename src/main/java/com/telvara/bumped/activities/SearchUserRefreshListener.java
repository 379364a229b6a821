/*
 * Refresh callback that runs a new user search through fetchUsers(true), the same call the text
 * watcher and the retry handler make.
 */
package com.telvara.bumped.activities;

import com.telvara.bumped.views.appcompatbckport.RefreshListener;

class SearchUserRefreshListener implements RefreshListener {
    final SearchUserFrChatActivity activity;
    SearchUserRefreshListener(SearchUserFrChatActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void refresh() {
                activity.fetchUsers(true);
            }
        };
