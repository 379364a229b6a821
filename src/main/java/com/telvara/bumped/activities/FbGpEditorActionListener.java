/*
 * Lets the keyboard's done action, or the Enter key, submit the social sign-up form once its
 * inputs validate, hiding the keyboard first.
 */
package com.telvara.bumped.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telvara.bumped.util.UiUtils;

class FbGpEditorActionListener implements TextView.OnEditorActionListener {
    final FbGpSignUpHelperActivity activity;

    FbGpEditorActionListener(FbGpSignUpHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
            // An Enter key sends a down and an up event; only the down one submits.
            if ((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) && activity.validateInputs()) {
                UiUtils.hideKeyboard(activity.nameEditText);
                activity.submitFbSignUp();
            }
            // Returning true consumes these actions even when validation fails, so the default
            // editor handling does not run. Other actions return false.
            return true;
        }
        return false;
    }
}
