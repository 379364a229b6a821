/*
 * Reacts to each edit of the search box. The clear button is shown only while text is present,
 * every non-empty change restarts the search at page 1, and an empty box clears the results.
 */
package com.telvara.bumped.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchUserTextWatcher implements TextWatcher {
        final SearchUserFrChatActivity activity;
    SearchUserTextWatcher(SearchUserFrChatActivity activity)
    {
        this.activity=activity;
    }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    activity.clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    activity.clearSearchButton.setVisibility(View.GONE);
                }
                // Each change sends its own request, so typing "jo" fetches twice, once for "j"
                // and once for "jo".
                if(s.length() > 0) {
                    activity.page = 1;
                    activity.fetchUsers(true);
                }
                else if(s.length() == 0) {
                    // page is reset here as well, so the next search starts from page 1 with an
                    // empty list.
                    activity.page = 1;
                    activity.users.clear();
                    activity.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
