/*
 * Click handler that delegates to UserProfActivity.openMessageChat and performs no checks of its
 * own.
 */
package com.telvara.bumped.activities;

import android.view.View;

class UserProfButtonListener implements View.OnClickListener {

    final UserProfActivity activity;

    UserProfButtonListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMessageChat();
    }
}
