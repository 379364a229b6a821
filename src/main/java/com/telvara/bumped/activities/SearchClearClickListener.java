/*
 * Clear-button handler: empties the search field, removes every user from the shared list and
 * notifies the adapter so the list redraws empty.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

    final SearchUserFrInviteActivity activity;

    SearchClearClickListener(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
        activity.users.clear();
        activity.adapter.notifyDataSetChanged();
    }

}
