/*
 * Click handler that forwards a tap on its view to the inbox screen's back handling, the same as
 * the system back key.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MessageInboxBackListener implements View.OnClickListener {

    final MessageInboxActivity activity;

    MessageInboxBackListener(MessageInboxActivity mia) {
        activity = mia;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
