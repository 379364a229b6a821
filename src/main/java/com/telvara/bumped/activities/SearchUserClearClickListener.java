/*
 * Clears the search: it empties the text box, removes all loaded users and tells the adapter to
 * redraw the now empty list.
 */
package com.telvara.bumped.activities;

import android.view.View;

class SearchUserClearClickListener implements View.OnClickListener {
        final SearchUserFrChatActivity activity;
    SearchUserClearClickListener(SearchUserFrChatActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void onClick(View v) {
                activity.searchEditText.setText("");
                activity.users.clear();
                activity.adapter.notifyDataSetChanged();
            }
        };
