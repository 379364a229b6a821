/*
 * Callback for the change-password screen. Each call flips both new-password fields between shown
 * and masked and updates the toggle icon. The activity's newPwdHidden flag, which this class both
 * reads and writes, is the only record of the current state.
 */
package com.telvara.bumped.activities;

import android.text.method.PasswordTransformationMethod;

import com.telvara.bumped.R;
import com.telvara.bumped.callback.DoneCallback;

/**
 * Password toggle
 */
class ChangePwdNewVisibilityToggle implements DoneCallback {
    /**
     * One toggle reveals or masks the new and re-entered password fields together.
     */
    final ChangePwdActivity activity;

    ChangePwdNewVisibilityToggle(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Each field's cursor is saved and restored, since swapping the transformation method can
        // move it.
        int pos = activity.newPwdInput.getSelectionStart();
        int pos1 = activity.reNewPwdInput.getSelectionStart();
        // When newPwdHidden is true both fields are revealed, and the flag then flips for the next tap.
        if (activity.newPwdHidden) {
            // A null transformation method shows the plain characters.
            activity.newPwdInput.setTransformationMethod(null);
            activity.reNewPwdInput.setTransformationMethod(null);
            // The open-eye icon is shown while the text is visible, and the crossed-out icon while
            // it is masked.
            activity.newPwdToggle.setImageResource(R.drawable.ic_visibility_white);
            activity.newPwdHidden = false;
        } else {
            activity.newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.reNewPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.newPwdToggle.setImageResource(R.drawable.ic_visibility_off_white);
            activity.newPwdHidden = true;
        }
        activity.newPwdInput.setSelection(pos);
        activity.reNewPwdInput.setSelection(pos1);
    }
}
