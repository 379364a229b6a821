/*
 * Runnable that replaces the login screen with BHomeActivity as the root of a new task, clearing
 * the old task, with a fade transition.
 */
package com.telvara.bumped.activities;

import android.content.Intent;

import com.telvara.bumped.R;

class LoginToHomeRunnable implements Runnable {
    final BLoginActivity activity;

    LoginToHomeRunnable(BLoginActivity bLoginActivity) {
        activity = bLoginActivity;
    }

    @Override
    public void run() {
        // Finishing here removes the login screen even before CLEAR_TASK takes effect.
        activity.finish();
        Intent intent = new Intent(activity, BHomeActivity.class);
        // The same two flags HomeLogoutListener adds before opening login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
