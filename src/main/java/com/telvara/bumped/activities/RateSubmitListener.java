/*
 * Submit button handler that posts the bar's rating as a string, e.g. 4.0f becomes "4.0", and then
 * dismisses the rating popup.
 */
package com.telvara.bumped.activities;

import android.view.View;

class RateSubmitListener implements View.OnClickListener {

    final UserProfActivity activity;

    RateSubmitListener(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.postRating(activity.ratingBar.getRating() + "");
        activity.ratingPopup.dismiss();
    }
}
