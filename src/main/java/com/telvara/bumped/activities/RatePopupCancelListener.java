/*
 * Cancel button handler for the rating popup; it dismisses the popup without posting a rating.
 */
package com.telvara.bumped.activities;

import android.view.View;

class RatePopupCancelListener implements View.OnClickListener {

    final UserProfActivity activity;

    RatePopupCancelListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ratingPopup.dismiss();
    }
}
