/*
 * Reacts to each change of the search text: the clear button shows only while text exists, any
 * text resets page to 1 and reloads users, and an empty field resets page and clears the list
 * without a request.
 */
package com.telvara.bumped.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchUserFrInviteActivity activity;

    SearchTextWatcher(SearchUserFrInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0)
            activity.clearSearchButton.setVisibility(View.VISIBLE);
        else
            activity.clearSearchButton.setVisibility(View.GONE);

        // Every keystroke with text starts a new loadUsers(true) call.
        if (s.length() > 0) {
            activity.page = 1;
            activity.loadUsers(true);
        } else if (s.length() == 0) {
            activity.page = 1;
            activity.users.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
