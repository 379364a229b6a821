/*
 * Maps the codes of messages posted to this handler onto navigation in the tour activity: 1001
 * opens sign-up, 1002 opens login and 1003 goes home. Any other code is ignored.
 */
package com.telvara.bumped.activities;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AppTourHandler extends Handler {
    /**
     * The weak reference keeps queued messages from holding the activity alive. Once it is gone,
     * each case finds null and does nothing.
     */
    WeakReference<AppTourActivity> activityRef;

    AppTourHandler(AppTourActivity activity) {
        activityRef = new WeakReference<AppTourActivity>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        AppTourActivity activity = activityRef.get();
        switch (message.what) {
            case 1001:
                if (activity != null) {
                    activity.goToSignUp();
                }
                break;
            case 1002:
                if (activity != null) {
                    activity.goToLogin();
                }
                break;
            case 1003:
                if (activity != null) {
                    activity.goHome();
                }
                break;
            default:
                break;
        }
    }
}
