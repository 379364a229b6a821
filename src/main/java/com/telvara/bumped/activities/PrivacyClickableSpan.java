/*
 * Clickable text span that opens the bundled privacy policy page in the in-app web view activity,
 * passing its asset URL and localized title as extras.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telvara.bumped.R;

class PrivacyClickableSpan extends ClickableSpan {
    final BSignUpActivity activity;

    PrivacyClickableSpan(BSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent webIntent = new Intent(activity, BWebViewActivity.class);
        webIntent.putExtra("passed_url", "file:///android_asset/privacy_policy.html");
        webIntent.putExtra("passed_title", activity.getString(R.string.privacy_policy));
        activity.startActivity(webIntent);
        // Called right after startActivity so that the fade replaces the default transition for
        // that launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
