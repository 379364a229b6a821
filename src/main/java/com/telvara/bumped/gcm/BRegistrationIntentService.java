/*
 * Runs on the IntentService worker thread to fetch a GCM instance-ID token for the app's sender
 * id, queue a POST of it to the app server, and subscribe it to each pub/sub topic in topics. The
 * request and its listeners keep a reference to this service and use its prefs and prefsEditor,
 * which onCreate sets before any intent is handled. A failure to get the token or to subscribe is
 * logged and otherwise dropped.
 */
package com.telvara.bumped.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class BRegistrationIntentService extends IntentService {

    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
	private static final String[] topics = {"bpnevets"};

	private Context appContext;

	public BRegistrationIntentService() {
		super("Bumped");
	}

	private void sendTokenToServer(final String refreshedToken){
		RegistrationRequest jsonObjectRequest = new RegistrationRequest(this, Request.Method.POST,
				ApiUrls.SAVE_GCM_ID_URL, null, new RegistrationResponseListener
						(this, refreshedToken), new RegistrationErrorListener(this),
				refreshedToken);

		BAppController.getInstance().addToRequestQueue(jsonObjectRequest);
	}

	private void subscribeToTopics(final String refreshedToken) throws IOException {
		GcmPubSub pubSub = GcmPubSub.getInstance(this);
		for (String topic : topics) {
			pubSub.subscribe(refreshedToken, "/topics/" + topic, null);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		// Reads go through the default preferences, while the stored result is written through the
		// preferences BAppController.getPreferences returns.
		prefsEditor = BAppController.getPreferences(appContext).edit();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			InstanceID instanceID = InstanceID.getInstance(this);
			String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
					"GCM", null);

			// This only queues the request, so subscription does not wait for the server reply.
			sendTokenToServer(token);

			// Subscribe to topic channels
			subscribeToTopics(token);
		} catch (Exception e) {
			Log.e("Bumped", "Failed to complete token refresh", e);
		}
	}
}
