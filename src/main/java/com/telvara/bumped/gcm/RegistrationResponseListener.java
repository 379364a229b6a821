/*
 * Records the outcome of the registration POST under gcm_reg_id: the token when the reply's status
 * is success, otherwise the marker n.
 */
package com.telvara.bumped.gcm;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class RegistrationResponseListener implements Listener<JSONObject> {

	final BRegistrationIntentService service;
	final String regId;

	RegistrationResponseListener(BRegistrationIntentService service, String regId) {
		this.service = service;
		this.regId = regId;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			try {
				// A null reply, or one lacking status, leaves the stored value untouched.
				if (response.getString("status").equals("success")) {
					service.prefsEditor.putString("gcm_reg_id", regId);
					service.prefsEditor.commit();
				} else {
					service.prefsEditor.putString("gcm_reg_id", "n");
					service.prefsEditor.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
