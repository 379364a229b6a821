/*
 * Text watcher for the validation screen's code field. Of the three TextWatcher callbacks only
 * onTextChanged acts, and it recomputes the button state from the whole current text on every
 * edit.
 */
package com.telvara.bumped.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the validate button in step with whether a verification code has been entered.
 */
class EmailTextWatcher implements TextWatcher {

    final EmailValidationActivity activity;

    EmailTextWatcher(EmailValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Enable and disable validate button based on the code entered; blanks alone do not count,
     * since the request trims them away.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, "  " trims to length 0 and disables the button, while " 12 " trims to "12"
        // and enables it.
        activity.validateButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
