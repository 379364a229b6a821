/*
 * Screen where the user enters the verification code mailed to their registered address and
 * submits it to the email-validation endpoint. onCreate sets up the toolbar and shows the stored
 * address in the prompt. It also attaches listener objects to the button, the text field and the
 * back icon, and those listeners call back into onValidateClicked and goToHome. onValidateClicked
 * hides the keyboard, disables the button and sends a POST through the app's shared request queue.
 * With no network it offers a Snackbar retry instead.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.network.JsonRequest;
import com.telvara.bumped.util.UiUtils;

public class EmailValidationActivity extends android.support.v7.app.AppCompatActivity {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Holds the request most recently built by sendValidationRequest; each call replaces it.
     */
    JsonRequest validationRequest;

    AppCompatEditText emailInput;
    Button validateButton;

    RelativeLayout loadingLayout;
    FrameLayout anchorLayout;

    String appName = "Bumped";

    private TextView topMessage;

    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        prefs = BAppController.getPreferences(this);
        prefsEditor = BAppController.getPreferences(this).edit();
        setContentView(R.layout.activity_email_validation);
        Toolbar toolbarTop = (Toolbar)findViewById(R.id.toolbar_email_val);
        if(toolbarTop != null)
        {
            toolbarTop.getMenu().clear();
            toolbarTop.setTitle("");
            setSupportActionBar(toolbarTop);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbarTop.setNavigationIcon(R.drawable.ic_clear_white);
            toolbarTop.setNavigationOnClickListener(new EmailValidationBackListener(this));

        }
        topMessage = (TextView)findViewById(R.id.tv_top_msg);
        // The address is read from the preference key "logged_in_user_email", so the prompt names
        // whatever address is stored under it.
        String message = String.format("We have sent you a verification code in the registered email address: %s .Please enter the verification code below", prefs.getString("logged_in_user_email",""));
        topMessage.setText(message);
        emailInput = (AppCompatEditText)findViewById(R.id.et_validate_email);
        validateButton = (Button)findViewById(R.id.btn_validate_email);
        // Starts disabled, and onCreate attaches the text watcher right after; this class itself
        // never re-enables the button.
        validateButton.setEnabled(false);
        validateButton.setOnClickListener(new EmailValidationVerifyListener(this));
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
        loadingLayout = (RelativeLayout)findViewById(R.id.ll_loading_validate_email);
        anchorLayout = (FrameLayout)findViewById(R.id.email_val_anchor);
    }

    final void onValidateClicked()
    {
        UiUtils.hideKeyboard(emailInput);
        // Disabling before sending stops repeated taps from queuing duplicate requests while one
        // is in flight.
        validateButton.setEnabled(false);
        sendValidationRequest();
    }

    private void sendValidationRequest()
    {
        // The request is built before the connectivity check, so the offline branch still replaces
        // validationRequest even though nothing is queued.
        validationRequest = new EmailValidationRequest(this, Request.Method.POST, ApiUrls.EMAIL_VALIDATION_URL, null, new EmailValidationResponseListener(this), new EmailValidationErrorListener(this));
        if(UiUtils.isNetworkConnected(this)){
            BAppController.getInstance().addToRequestQueue(validationRequest);
            // The loading overlay is shown only when a request was actually queued.
            loadingLayout.setVisibility(View.VISIBLE);
        }
        else{
            Snackbar snackbar = Snackbar
                    .make(anchorLayout, R.string.no_connection, 0);
            snackbar.setAction("Retry", new EmailValidationResendListener(this));
            snackbar.setActionTextColor(Color.parseColor("#ffff00"));
            snackbar.show();
        }
    }

    final void goToHome()
    {
        // Finishing before starting home removes this screen from the back stack, so pressing back
        // from home does not return here.
        finish();
        startActivity(new Intent(this, BHomeActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
