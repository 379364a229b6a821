/*
 * Back button handler for the web view screen that defers to the activity's back-press handling,
 * so any override there applies.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * Handle web back button press
 */
class WebViewBackListener implements View.OnClickListener {
    final BWebViewActivity activity;

    WebViewBackListener(BWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
