/*
 * Mirrors preference edits into BGcmListenerService. A change to the main, chat or event
 * notification key re-reads that flag into the matching service field, defaulting to true, and
 * other keys are ignored.
 */
package com.telvara.bumped.gcm;

import android.content.SharedPreferences;

class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final BGcmListenerService service;

	PrefsChangeListener(BGcmListenerService service) {
		this.service = service;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if ("pref_key_main_notifi_enabled".equals(key)) {
			service.mainNotifiEnabled = prefs.getBoolean("pref_key_main_notifi_enabled", true);
		} else if ("pref_key_chat_notifi_enabled".equals(key)) {
			service.chatNotifiEnabled = service.prefs.getBoolean("pref_key_chat_notifi_enabled", true);
		} else if ("pref_key_event_notifi_enabled".equals(key)) {
			service.eventNotifiEnabled = service.prefs.getBoolean("pref_key_event_notifi_enabled", true);
		}
	}
}
