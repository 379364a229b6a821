/*
 * Click handler that behaves like the system back key by calling the activity's onBackPressed.
 */
package com.telvara.bumped.activities;

import android.view.View;

class NotificationBackClickListener implements View.OnClickListener {
    final NotificationActivity activity;
    NotificationBackClickListener(NotificationActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    };
