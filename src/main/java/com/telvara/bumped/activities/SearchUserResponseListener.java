/*
 * Passes a non-null search response to the activity's handleUserResponse with the append flag
 * chosen at construction; a null response is ignored.
 */
package com.telvara.bumped.activities;

import org.json.JSONObject;

class SearchUserResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchUserFrChatActivity activity;
    final boolean append;
    SearchUserResponseListener(SearchUserFrChatActivity activity, boolean append)
    {
        this.activity=activity;
        this.append = append;
    }
            @Override
            public void onResponse(JSONObject response) {
              if(response != null) activity. handleUserResponse(response, append);
            }
        };
