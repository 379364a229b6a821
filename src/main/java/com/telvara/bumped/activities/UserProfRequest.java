package com.telvara.bumped.activities;

import com.a.a.v;
import com.a.a.w;
import com.telvara.bumped.network.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile request for the activity's profile id.
 */
class UserProfRequest extends JsonRequest {

    final UserProfActivity activity;

    UserProfRequest(UserProfActivity activity, int method, String url, Map params,
                    w listener, v errorListener) {
        super(method, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> m() {
        Map<String, String> params = new HashMap<String, String>();
        // profileId is already a string, so it is added without concatenation.
        params.put("profile_id", activity.profileId);
        params.put("user_id", activity.prefs.getString("logged_in_user_id", ""));
        params.put("sec_token", activity.prefs.getString("logged_in_user_sec_token", ""));
        return params;
    }

}
