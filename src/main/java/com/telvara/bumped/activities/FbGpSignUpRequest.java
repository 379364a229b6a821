package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

/**
 * Sends the profile held in the activity's fb* fields together with the password typed on this
 * screen.
 */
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
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("fullname", activity.fbName);
        headers.put("email", activity.fbEmail);
        headers.put("password", activity.passwordEditText.getText() + "");
        // Both password keys carry the text of the same input box.
        headers.put("password_confirm", activity.passwordEditText.getText() + "");
        headers.put("gender", activity.fbGender);
        // The birth date goes as three separate year, month and day fields.
        headers.put("year", activity.birthYear);
        headers.put("month", activity.birthMonth);
        headers.put("day", activity.birthDayOfMonth);
        headers.put("country", activity.fbLocation);
        headers.put("user_prof_pic", activity.fbProfilePicUrl);
        headers.put("type", activity.fbType);

        return headers;
    }
}
