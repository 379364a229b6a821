/*
 * Handles a failed registration POST by logging Volley's error message; unlike the success path,
 * it writes nothing to preferences.
 */
package com.telvara.bumped.gcm;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

class RegistrationErrorListener implements ErrorListener {

	final BRegistrationIntentService service;

	RegistrationErrorListener(BRegistrationIntentService service) {
		this.service = service;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("Bumped", "Error: " + error.getMessage());
	}
}
