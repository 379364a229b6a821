/*
 * A login screen that checks an email and password locally and then sends a login request through
 * the app's shared request queue. If the device is offline it shows a Retry/Close dialog instead.
 * The helper listener classes are each built with this activity, and the package-private fields
 * below are what they share with it. isActive tracks whether the screen is visible, and the
 * handler's message 1001 is cleared when the user leaves or the activity is destroyed. Links in
 * the text open sign-up and forgot-password, and the other screens are reached through the open
 * methods.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.font.FontSpan;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.indicators.AVLoadingIndicatorView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.greenhalolabs.emailautocompletetextview.EmailAutoCompleteTextView;

/**
 * Package-private fields let the other classes in this package that are given this activity read
 * and update the form, the loader and the dialog.
 */
public class BLoginActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * input name references
     */
    LinearLayout formLayout;
    EmailAutoCompleteTextView emailInput;
    AppCompatEditText passwordInput;

    /**
     * layout name references
     */
    RelativeLayout rootLayout;
    AVLoadingIndicatorView loadingIndicator;
    private Button loginButton;

    /**
     * text reference
     */
    TextView forgotPasswordText;
    private TextView signUpText;

    /**
     * utility name references
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    // manage the activity visibility states
    boolean isActive = false;
    /**
     * Pending messages with what 1001 on this handler are removed in onBackPressed and onDestroy,
     * so none of them is delivered after the user leaves.
     */
    WeakActivityHandler handler = new WeakActivityHandler(this);
    // network response dialog name references
    SweetAlertDialog dialog;


    /**
     * input validation of login
     *
     * @return true if all input is validated
     */
    final boolean validateLoginInput() {

        // Checks run in a fixed order and stop at the first failure, so only one Snackbar message
        // appears at a time and a later field is not checked until the earlier ones pass.
        boolean isValidated = false;

        // validate email
        String email = "" + emailInput.getText();
        if(TextUtils.isEmpty(email)) {
            Snackbar.make(rootLayout, R.string.user_id_valid, Snackbar.LENGTH_LONG).show();
            return false;
        }
        else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Snackbar.make(rootLayout, R.string.sign_up_email_err_wrong, Snackbar.LENGTH_LONG).show();
            return false;
        }

        // validate password
        String password = "" + passwordInput.getText();
        if(TextUtils.isEmpty(password)) {
            Snackbar.make(rootLayout, R.string.pwd_valid, Snackbar.LENGTH_LONG).show();
            return false;
        }
        int len = password.length();
        // A password must be 6 to 12 characters long: 5 characters fails the first test, 13 fails
        // the second, and 6 or 12 pass.
        if(len <= 5 || len >= 13) {
            Snackbar.make(rootLayout, R.string.sign_up_pwd_err_wrong, Snackbar.LENGTH_LONG).show();
            return false;
        }

        isValidated = true;
        return isValidated;
    }

    final void attemptLogin() {

        // The request is built before the connectivity check, so when the device is offline it is
        // simply dropped and never queued.
        LoginRequest loginRequest = new LoginRequest(this,
                Request.Method.POST, ApiUrls.LOGIN_URL, null,
                new LoginResponseListener(this),
                new LoginErrorDialogListener(this));
        if (UiUtils.isNetworkConnected(this))
            BAppController.getInstance().addToRequestQueue(loginRequest);
        else {
            // When offline, the loader is hidden and the form shown again so the user is not left
            // on a spinner behind the dialog.
            loadingIndicator.setVisibility(View.INVISIBLE);
            formLayout.setVisibility(View.VISIBLE);

            dialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            dialog.setCustomImage(R.drawable.ic_no_conn);
            dialog.setTitleText("No connection.");
            dialog.setContentText("No connection available. Please try again later.");
            dialog.setConfirmText("Retry");
            // The dialog cannot be cancelled, so it closes only through the Close or Retry buttons
            // or the handling in DialogKeyListener.
            dialog.setCancelable(false);
            dialog.showCancelButton(true);
            dialog.setCancelText("Close");
            dialog.setCancelClickListener(new SweetAlertDismissListener(this));
            dialog.setOnKeyListener(new DialogKeyListener(this));
            dialog.setConfirmClickListener(new LoginDialogDismissListener(this)).show();
        }

    }

    final void openEmailValidation() {
        // finish() runs first so this screen leaves the back stack, and the validation screen
        // still starts afterwards.
        finish();

        startActivity(new Intent(BLoginActivity.this, EmailValidationActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    final void openForgotPassword() {
        Intent intent = new Intent(BLoginActivity.this, ForgetPwdActivity.class);
        // The typed email is passed on as the "email" extra. This activity is not finished, so
        // Back returns to the login form.
        intent.putExtra("email", "" + emailInput.getText());
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    final void requestPasswordReset() {
        LoginProfileRequest passResetRequest;

        // Unlike attemptLogin, this posts to the resend-verification URL with no connectivity
        // check first.
        passResetRequest = new LoginProfileRequest(this,
                Request.Method.POST, ApiUrls.RESEND_VERIFY_MAIL_URL, null,
                new LoginVerificationListener(this),
                new LoginErrorListener(this));
        BAppController.getInstance().addToRequestQueue(passResetRequest);
    }

    public void showLoginError() {
        // runOnUiThread lets callers on a background thread, such as network callbacks, reach the
        // UI safely.
        runOnUiThread(new LoginToHomeRunnable(this));
    }

    @Override
    public void onBackPressed() {
        handler.removeMessages(1001);

        // If the dialog is still showing, it is dismissed and the activity finished before the
        // normal back handling runs.
        if(dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                finish();
            }
        }

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blogin);

        prefs = BAppController.getPreferences(this);
        prefsEditor = BAppController.getPreferences(this).edit();

        // initialise names
        rootLayout = (RelativeLayout) findViewById(R.id.login_root);

        // title of login
        TextView loginTitle = (TextView) findViewById(R.id.login_title);
        // AbsoluteSizeSpan(int) takes pixels, so 42sp is converted with the display metrics first.
        // On a screen at scale 2.0 this gives 84px.
        SpannableStringBuilder loginString = new SpannableStringBuilder("bumped");
        FontSpan fontAudioWide = new FontSpan(this, "Audiowide-Regular.ttf");
        loginString.setSpan(fontAudioWide, 0, loginString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#ffffff"));// white
        loginString.setSpan(fcs, 0, loginString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42, getResources()
                .getDisplayMetrics()));// 42sp
        loginString.setSpan(ass, 0, loginString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTitle.setText(loginString);

        // loading logo
        formLayout = (LinearLayout) findViewById(R.id.form_layout);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avl_login);

        // user credential input
        emailInput = (EmailAutoCompleteTextView) findViewById(R.id.eact_user_name);
        passwordInput = (AppCompatEditText) findViewById(R.id.et_password);
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));


        // setup login button
        loginButton = (Button) findViewById(R.id.btn_log_in);
        loginButton.setOnClickListener(new LoginResetClickListener(this));


        // setup forgot password text
        forgotPasswordText = (TextView) findViewById(R.id.tv_frgt_pwd);
        // The click span covers all 21 characters, so a tap anywhere on the text triggers it. The
        // white color span covers indices 10 to 21.
        SpannableString forgotPwdLink = new SpannableString("Forgot your password?");
        LoginFocusClickableSpan focusClicker = new LoginFocusClickableSpan(this);
        forgotPwdLink.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 10, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgotPwdLink.setSpan(focusClicker, 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgotPasswordText.setText(forgotPwdLink);
        // LinkMovementMethod is needed for a TextView to pass touches to its clickable spans.
        forgotPasswordText.setMovementMethod(LinkMovementMethod.getInstance());


        // setup sign up link
        signUpText = (TextView) findViewById(R.id.tv_dont_have_acc);
        SpannableString signUpLink = new SpannableString("Don't have an account? Sign Up ");
        LoginSignUpClickableSpan openSignUp = new LoginSignUpClickableSpan(this);
        // Indices 22 to 30 cover the space and "Sign Up", which get the color, the click span and
        // bold. The trailing space at 30 is left out.
        signUpLink.setSpan(new ForegroundColorSpan(Color.parseColor("#5bb85d")), 22, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//green
        signUpLink.setSpan(openSignUp, 22, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signUpLink.setSpan(new StyleSpan(Typeface.BOLD), 22, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signUpText.setText(signUpLink);
        signUpText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onDestroy() {
        // The handler cleanup and the dialog dismissal here keep a pending message or an open
        // dialog window from outliving the activity.
        handler.removeMessages(1001);

        if(dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // isActive is set true on restore as well as in onStart, and false in onSaveInstanceState
        // as well as in onStop.
        isActive = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both fields' current text is written into the saved-state bundle under KEY_USER_ID and
        // KEY_USER_PWD.
        outState.putString("KEY_USER_ID", "" + emailInput.getText());
        outState.putString("KEY_USER_PWD", ""+passwordInput.getText());

        isActive = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;

        GoogleAnalytics.getInstance(this).reportActivityStart(this);// Analytics
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;

        GoogleAnalytics.getInstance(this).reportActivityStop(this);// Analytics
    }
}
