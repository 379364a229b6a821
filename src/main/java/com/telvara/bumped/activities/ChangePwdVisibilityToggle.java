package com.telvara.bumped.activities;

import android.text.method.PasswordTransformationMethod;

import com.telvara.bumped.R;
import com.telvara.bumped.callback.DoneCallback;

class ChangePwdVisibilityToggle implements DoneCallback {
    final ChangePwdActivity activity;

    ChangePwdVisibilityToggle(ChangePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles the current-password field between plain and masked text.
     */
    @Override
    public void onFinished() {
        // The cursor is saved and restored because swapping the transformation method can move it.
        int pos = activity.currentPwdInput.getSelectionEnd();
        // When ready is true the text is revealed, and ready then flips so the next tap masks it
        // again.
        if (activity.ready) {
            activity.currentPwdInput.setTransformationMethod(null);
            activity.currentPwdToggle.setImageResource(R.drawable.ic_visibility_white);
            activity.ready = false;
        } else {
            activity.currentPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.currentPwdToggle.setImageResource(R.drawable.ic_visibility_off_white);
            activity.ready = true;
        }
        activity.currentPwdInput.setSelection(pos);
    }
}
