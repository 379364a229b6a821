/*
 * Runnable that anchors the rating popup below rate_anchor. The showAsDropDown overload that takes
 * a gravity exists only from KitKat, so older versions use the three-argument form.
 */
package com.telvara.bumped.activities;

import android.os.Build;
import android.view.Gravity;

import com.telvara.bumped.R;

// Show rating popup
class RatePopupShowTask implements Runnable {

    final UserProfActivity activity;

    RatePopupShowTask(UserProfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.ratingPopup.showAsDropDown(activity.findViewById(R.id.rate_anchor), 0, 0, Gravity.TOP);
            } else {
                activity.ratingPopup.showAsDropDown(activity.findViewById(R.id.rate_anchor), 0, 0);

            }
        } catch (Exception e) {
            // Any exception while showing is printed and not rethrown.
            e.printStackTrace();
        }

    }
}
