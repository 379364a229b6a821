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
        activity.finish();
        Intent intent = new Intent(activity, BHomeActivity.class);
        // 268468224 is 268435456 + 32768, the same two flags HomeLogoutListener adds before
        // opening login.
        intent.setFlags(268468224);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
