/*
 * Click handler on the home screen that holds the home activity. Unlike the title and subtitle
 * handlers, every tap calls openMessageInbox without a network check.
 */
package com.telvara.bumped.activities;

import android.view.View;

/**
 * This click handler exists only to open the home activity's message inbox.
 */
class HomeInboxClickListener implements View.OnClickListener{

    final BHomeActivity activity;

    HomeInboxClickListener(BHomeActivity homeActivity){
        this.activity =homeActivity;
    }

    @Override
    public void onClick(View v) {
        // Open messaging inbox page
        activity.openMessageInbox();

    }

}
