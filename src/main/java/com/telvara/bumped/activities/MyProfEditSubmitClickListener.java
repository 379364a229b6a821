/*
 * Click handler that confirms the crop by calling the activity's confirmCrop; it keeps no state
 * beyond the activity reference.
 */
package com.telvara.bumped.activities;

import android.view.View;

class MyProfEditSubmitClickListener  implements View.OnClickListener {
    final MyProfEditActivity activity;
    MyProfEditSubmitClickListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            activity.confirmCrop();
        }
    }
