package com.telvara.bumped.activities;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that keeps only a weak reference to the activity, so pending
 * messages do not keep it in memory.
 */
class WeakActivityHandler extends Handler {
    /**
     * A weak reference, so a queued message does not keep a finished activity alive.
     */
    WeakReference<BLoginActivity> activityRef;

    WeakActivityHandler(BLoginActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BLoginActivity activity = activityRef.get();
        switch (msg.what) {
            case 1001:
                // The activity may already be collected when message 1001 arrives, so the error is
                // shown only if it still exists.
                if (activity != null) activity.showLoginError();
                break;
        }
    }
}
