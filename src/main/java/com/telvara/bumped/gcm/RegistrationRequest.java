/*
 * Sends a GCM token to the server as POST parameters, pairing it with the logged-in user's id and
 * security token read from the service's default preferences.
 */
package com.telvara.bumped.gcm;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telvara.bumped.network.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class RegistrationRequest extends JsonRequest {

	final BRegistrationIntentService service;
	final String regId;

	RegistrationRequest(BRegistrationIntentService service, int method, String url, Map<String,
			String> params, Listener<JSONObject> listener, ErrorListener
			errorListener, String regId) {
		super(method, url, params, listener, errorListener);
		this.service = service;
		this.regId = regId;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();

		// A missing login value is sent as an empty string rather than left out.
		params.put("user_id", service.prefs.getString("logged_in_user_id", ""));
		params.put("gcm_reg_id", regId);
		params.put("sec_token", service.prefs.getString(
				"logged_in_user_sec_token", ""));

		return params;
	}
}
