/*
 * Builds the social sign-up request body from values held on the helper activity: profile details
 * from the social account, the chosen birth date and the typed password. getParams() reads them
 * only when the body is built, so the activity's fields must be set before the request is queued.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

class FbGpSignUpRequest extends JsonRequest {
    final FbGpSignUpHelperActivity activity;

    FbGpSignUpRequest(FbGpSignUpHelperActivity activity, int method, String url, Map<String, String> reqParams, Response.Listener<JSONObject> responseListener,
                      Response.ErrorListener errorListener) {
        super(method, url, reqParams, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Parameters sent with the request.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fullname", activity.fbName);
        params.put("email", activity.fbEmail);
        // The same typed password fills both password and password_confirm, so the two values sent
        // always match.
        params.put("password", activity.passwordEditText.getText() + "");
        params.put("password_confirm", activity.passwordEditText.getText() + "");
        params.put("gender", activity.fbGender);
        params.put("year", activity.birthYear);
        params.put("month", activity.birthMonth);
        params.put("day", activity.birthDayOfMonth);
        params.put("country", activity.fbLocation);
        params.put("user_prof_pic", activity.fbProfilePicUrl);
        params.put("type", activity.fbType);

        return params;
    }
}
