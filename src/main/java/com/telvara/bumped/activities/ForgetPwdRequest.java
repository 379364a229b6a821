package com.telvara.bumped.activities;

import java.util.HashMap;
import java.util.Map;

import com.a.a.v;
import com.a.a.w;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

class ForgetPwdRequest extends JsonRequest {
    final ForgetPwdActivity activity;

    ForgetPwdRequest(ForgetPwdActivity activity, int method, String url, Map<String, String> reqParams, w<JSONObject> responseListener,
                     v errorListener) {
        super(method, url, reqParams, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Parameters sent with the request.
     */
    @Override
    protected Map<String, String> m() {
        Map<String, String> headers = new HashMap<String, String>();
        // Concatenating with "" turns the Editable into a String. Trimming drops stray spaces
        // around the address.
        headers.put("sent_email", (activity.emailField.getText() + "").trim());
        return headers;
    }
}
