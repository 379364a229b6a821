package com.telvara.bumped.activities;

class RefreshListener implements android.support.v4.widget.ce {
    final ChangePwdActivity activity;

    RefreshListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh only stops the spinner; nothing is reloaded.
     */
    @Override
    public void a() {
        activity.swipeRefresh.setRefreshing(false);
    }
}
