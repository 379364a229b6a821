package com.telvara.bumped.activities;

import com.telvara.bumped.views.volley.ConfirmListener;

/**
 * Confirm listener whose confirm and cancel both do nothing, for dialogs that only need closing.
 */
class MyProfEditSimpleListener implements ConfirmListener{
    final MyProfEditActivity activity;
    MyProfEditSimpleListener(MyProfEditActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void onConfirm() {
            // Nothing to do
        }

        @Override
        public void onCancel() {
            // Nothing to do
        }
    }
