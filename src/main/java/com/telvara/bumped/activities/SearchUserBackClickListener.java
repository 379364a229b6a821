/*
 * Click handler for the user search screen that acts like the back key by calling the activity's
 * onBackPressed.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SearchUserBackClickListener implements View.OnClickListener {
        final SearchUserFrChatActivity activity;
    SearchUserBackClickListener(SearchUserFrChatActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        };
