/*
 * Sends the email typed on the password reset screen as the only request parameter, read from the
 * field when getParams() runs.
 */
package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

class ForgetPwdRequest extends JsonRequest {
    final ForgetPwdActivity activity;

    ForgetPwdRequest(ForgetPwdActivity activity, int method, String url, Map<String, String> reqParams, Response.Listener<JSONObject> responseListener,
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
        // Appending "" turns the Editable into a String. trim() then drops any spaces typed before
        // or after the address, so they are not sent.
        params.put("sent_email", (activity.emailField.getText() + "").trim());
        return params;
    }
}
