/*
 * Callback that flips the current-password field between masked and plain text, swaps the toggle
 * icon to match, and tracks the state in the activity's currentPwdHidden flag.
 */
package com.telvara.bumped.activities;

import android.text.method.PasswordTransformationMethod;

import com.telvara.bumped.R;
import com.telvara.bumped.callback.DoneCallback;

class ChangePwdVisibilityToggle implements DoneCallback {
    final ChangePwdActivity activity;

    ChangePwdVisibilityToggle(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Switching the transformation method can reset the cursor, so the selection end is saved
        // here and restored after the switch.
        int pos = activity.currentPwdInput.getSelectionEnd();
        // A hidden password is revealed, and the flag then flips so the next tap masks it again.
        if (activity.currentPwdHidden) {
            activity.currentPwdInput.setTransformationMethod(null);
            activity.currentPwdToggle.setImageResource(R.drawable.ic_visibility_white);
            activity.currentPwdHidden = false;
        } else {
            activity.currentPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.currentPwdToggle.setImageResource(R.drawable.ic_visibility_off_white);
            activity.currentPwdHidden = true;
        }
        activity.currentPwdInput.setSelection(pos);
    }
}
