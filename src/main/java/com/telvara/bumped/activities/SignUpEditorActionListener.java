/*
 * Lets the keyboard's Done or Enter key submit the sign-up. When the input passes validation it
 * hides the keyboard, shows the loader and calls submitSignUp. It consumes those two actions even
 * when validation fails, so they do nothing further.
 */
package com.telvara.bumped.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telvara.bumped.util.UiUtils;

/**
 * Keyboard action listener
 */
class SignUpEditorActionListener implements TextView.OnEditorActionListener {
    final BSignUpActivity activity;

    SignUpEditorActionListener(BSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            // An Enter key sends a down and an up event; only the down one submits.
            if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && activity.validateSignUpInput()) {
                UiUtils.hideKeyboard(activity.nameInput);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.submitSignUp();
            }
            return true;
        }
        return false;
    }
}
