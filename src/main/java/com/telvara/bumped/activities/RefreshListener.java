/*
 * Swipe-to-refresh handler that stops the spinner at once, so a pull gesture on the
 * change-password screen starts no work.
 */
package com.telvara.bumped.activities;

class RefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final ChangePwdActivity activity;

    RefreshListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.swipeRefresh.setRefreshing(false);
    }
}
