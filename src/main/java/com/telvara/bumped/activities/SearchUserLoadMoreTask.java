/*
 * Fetches the next page of search results when no request is running and more pages exist.
 */
package com.telvara.bumped.activities;

class SearchUserLoadMoreTask implements Runnable{
        final SearchUserFrChatActivity activity;
    SearchUserLoadMoreTask(SearchUserFrChatActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void run() {
                if(!activity.loading && activity.hasMore) {
                    // loading is set before page is incremented, e.g. from 1 to 2, and then
                    // fetchUsers(false) is called.
                    activity.loading = true;
                    activity.page++;
                    activity.refreshLayout.setRefreshing(true);
                    activity.fetchUsers(false);
                }
            }
        };
