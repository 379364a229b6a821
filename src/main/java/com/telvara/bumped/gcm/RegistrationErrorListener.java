package com.telvara.bumped.gcm;

import android.util.Log;

import com.a.a.ab;
import com.a.a.v;

class RegistrationErrorListener implements v {

	final BRegistrationIntentService service;

	RegistrationErrorListener(BRegistrationIntentService service) {
		this.service = service;
	}

	@Override
	public void a(ab error) {
		Log.e("Bumped", "Error: " + error.getMessage());
	}
}
