/*
 * A sign-up screen that offers Facebook, Google and plain email registration. For email, the name,
 * email and password are checked locally and then a sign-up request goes onto the shared queue.
 * For Facebook and Google, profile data is gathered into the email..profilePicUrl fields, the
 * provider's access is revoked or signed out through callback classes, and openFbGpHelper passes
 * that data to FbGpSignUpHelperActivity. Facebook results arrive through facebookCallbackManager
 * and Google results through onActivityResult with code 9001, and both paths are forwarded from
 * onActivityResult. loadingLayout is shown while work is in flight and hidden on every finish or
 * failure path.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.util.UiUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.greenhalolabs.emailautocompletetextview.EmailAutoCompleteTextView;

import java.util.Arrays;
import java.util.regex.Pattern;

public class BSignUpActivity extends android.support.v7.app.AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener{

    /**
     * Used as the log tag for connection failures.
     */
    String logTag = "Bumped";

    /**
     * facebook connector references
     */
    private CallbackManager facebookCallbackManager;
    /**
     * google plus button references
     */
    private GoogleApiClient googleApiClient;
    /**
     * data extracted from FB and GP
     */
    String email = "";
    /**
     * These six fields are filled by the Facebook or Google flows and read in openFbGpHelper.
     * Empty strings mean a provider gave no value.
     */
    String name =  "";
    String gender = "";
    String birthday = "";
    String location = "";
    String profilePicUrl = "";


    /**
     * layout name references
     */
    FrameLayout anchorLayout;// root used as a reference
    RelativeLayout loadingLayout;// loader overlay
    /**
     * shared preference references
     */
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * input name references
     */
    AppCompatEditText nameInput;
    EmailAutoCompleteTextView emailInput;
    AppCompatEditText passwordInput;
    /**
     * button name references
     */
    private Button facebookButton;
    private SignInButton googleButton;
    private Button emailSignUpButton;
    /**
     * text view references
     */
    private TextView termsText;

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed Google Play services connection is only logged, and the user sees no message.
        Log.e(logTag, "onConnectionFailed:" + connectionResult);
    }

    /**
     * handling the result of google plus login
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        // A failed result hides the loader and shows a generic Snackbar message.
        if (result.isSuccess()) {

            try {
                loadingLayout.setVisibility(View.VISIBLE);

                // gpdata
                GoogleSignInAccount acct = result.getSignInAccount();

                // get the data from fbgp
                email = acct.getEmail();
                // Google gives only email, display name and photo, so gender, birthday and
                // location are reset to empty to clear any earlier Facebook values.
                name = acct.getDisplayName();
                // no gender from fbgp
                gender = "";
                // no birthday from fbgp
                birthday = "";
                // no loc from fbgp
                location = "";

                // pro pic from fbgp
                profilePicUrl = ""+acct.getPhotoUrl();
                // Continuing means revoking Google access first, and GoogleRevokeCallback takes
                // the flow from there.
                continueGoogleSignUp();

            } catch (Exception e) {
                // Any exception here, for example from a missing account, hides the loader and
                // shows a retrieval-failed message.
                e.printStackTrace();
                loadingLayout.setVisibility(View.GONE);

                Snackbar.make(anchorLayout, R.string.gp_data_retrive_failed,
                        Snackbar.LENGTH_LONG).show();
            }

        } else {
            loadingLayout.setVisibility(View.GONE);

            // No status
            Snackbar.make(anchorLayout, R.string.some_wrong_later,
                    Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * @param fbType type of social sign up
     */
    void openFbGpHelper(final String fbType) {
        // The loader is hidden and this screen finished before the helper starts, so Back from the
        // helper does not return here.
        loadingLayout.setVisibility(View.GONE);
        finish();

        // pass forward the fb data
        Intent intent = new Intent(BSignUpActivity.this, FbGpSignUpHelperActivity.class);
        intent.putExtra("fbgp_email", email);
        intent.putExtra("fbgp_name",name);
        intent.putExtra("fbgp_gender", gender);
        intent.putExtra("fbgp_birth_day", birthday);
        intent.putExtra("fbgp_loc", location);
        intent.putExtra("fbgp_prof_pic_url", profilePicUrl);
        intent.putExtra("fbgp_type", fbType);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    final void loginWithFacebook() {
        // A fresh callback manager is made on each attempt. It has to exist before the Facebook
        // result reaches onActivityResult, which skips it while it is null.
        facebookCallbackManager = CallbackManager.Factory.create();

        // Requests four read permissions: email, public profile, birthday and location.
        LoginManager.getInstance().logInWithReadPermissions(BSignUpActivity.this,
                Arrays.asList("email", "public_profile", "user_birthday", "user_location"));
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookLoginCallback(this));
    }

    final void revokeFacebookAndContinue(boolean continueSignUp) {
        revokeFacebookPermissions(continueSignUp);
    }

    /**
     * Open the google sign in activity for signing up via google
     */
    final void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 9001 is the value onActivityResult matches to route the result into
        // handleGoogleSignInResult.
        startActivityForResult(signInIntent, 9001);
    }

    private void continueGoogleSignUp() {
        revokeGoogleAccess();
    }

    private void revokeGoogleAccess() {

        // The revoke result arrives asynchronously in GoogleRevokeCallback, so code after this
        // call runs before access is actually revoked.
        Auth.GoogleSignInApi.revokeAccess(googleApiClient)
                .setResultCallback(new GoogleRevokeCallback(this));

    }

    final void signOutGoogle() {
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new GoogleSignOutCallback(this));
    }

    /**
     * validates the signup field
     * @return validation of inputs
     */
    final boolean validateSignUpInput() {

        // Checks stop at the first failure and show one Snackbar, in the order name, email,
        // password.
        boolean isValidated = false;

        // validate name(simply the username)
        String username = "" + nameInput.getText();
        if(TextUtils.isEmpty(username)) {
            Snackbar.make(anchorLayout, R.string.sign_up_username_err_empty, Snackbar.LENGTH_LONG).show();
            return false;
        }
        // name must have only alphabets
        else if(!Pattern.matches("[a-zA-Z \\./-]*", username)) {
            Snackbar.make(anchorLayout, R.string.sign_up_username_err_wrong, Snackbar.LENGTH_LONG).show();
            return false;
        }

        // validate email
        String email = "" + emailInput.getText();
        if(TextUtils.isEmpty(email)) {
            Snackbar.make(anchorLayout, R.string.sign_up_email_err_empty, Snackbar.LENGTH_LONG).show();
            return false;
        }
        else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Snackbar.make(anchorLayout, R.string.sign_up_email_err_wrong, Snackbar.LENGTH_LONG).show();
            return false;
        }

        // validate password
        String password = "" + passwordInput.getText();
        if(TextUtils.isEmpty(password)) {
            Snackbar.make(anchorLayout, R.string.sign_up_pwd_err_empty, Snackbar.LENGTH_LONG).show();
            return false;
        }
        int len = password.length();
        // Passwords must be 6 to 12 characters, the same range the login screen enforces.
        if(len <= 5 || len >= 13) {
            Snackbar.make(anchorLayout, R.string.sign_up_pwd_err_wrong, Snackbar.LENGTH_LONG).show();
            return false;
        }

        isValidated = true;
        return isValidated;
    }

    final void submitSignUp() {
        // The request is built before the connectivity check. Offline, it is dropped, a Snackbar
        // shows and the loader is hidden so the form is usable again.
        SignUpRequest loginRequest = new SignUpRequest(this,
                Request.Method.POST, ApiUrls.SIGN_UP_URL, null,
                new SignUpResponseListener(this),
                new SignUpErrorListener(this));
        if (UiUtils.isNetworkConnected(this))
            BAppController.getInstance().addToRequestQueue(loginRequest);
        else {
            Snackbar.make(anchorLayout, R.string.no_connection_later,
                    Snackbar.LENGTH_LONG).show();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    final void openEmailValidation() {
        finish();

        startActivity(new Intent(BSignUpActivity.this, EmailValidationActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    final void openLogin() {
        // The login screen is started before this one finishes, and the fade applies to the
        // switch.
        startActivity(new Intent(BSignUpActivity.this, BLoginActivity.class));
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Helper function that changes the google login button text
     * @param signInButton the actual google login
     * @param buttonText new text
     */
    protected void setGoogleButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            // Stops at the first TextView child. If the button has none, nothing changes.
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                // new text styling
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                return;
            }
        }
    }

    /**
     * Revoke the facebook permissions that the app requested at login
     */
    public void revokeFacebookPermissions(final boolean continueSignUp) {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // With no current Facebook token there is nothing to revoke, so the loader is hidden and
        // the flow stops without calling the listener.
        if (accessToken == null) {
            loadingLayout.setVisibility(View.GONE);
            return;
        }

        // A DELETE on /me/permissions removes the app's Facebook permissions. continueSignUp is
        // handed to the listener, which decides what follows.
        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null,
                HttpMethod.DELETE, new FacebookLogoutListener(this, continueSignUp));
        graphRequest.executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result back to the Facebook SDK
        if(facebookCallbackManager != null) {
            // Every result is offered to the Facebook manager, which ignores request codes that
            // are not its own.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // google
        if (requestCode == 9001) {
            // Only code 9001 is treated as a Google sign-in result.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }

    }

    @Override
    public void onBackPressed() {
        // finish() replaces super.onBackPressed(), so the fade transition is applied to this
        // close.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Facebook SDK is initialised before the layout is inflated and before any of its
        // classes are used.
        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.activity_bsign_up);

        prefs = BAppController.getPreferences(this);
        prefsEditor = BAppController.getPreferences(this).edit();


        // initialise the toolbars
        Toolbar appBar = (Toolbar) findViewById(R.id.toolbar_sign_up);
        if(appBar != null) {
            // The default title is cleared and hidden, and the navigation icon becomes a close
            // icon whose click goes through SignUpLoginClickListener.
            appBar.getMenu().clear();
            appBar.setTitle("");

            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // custom nav icon
            appBar.setNavigationIcon(R.drawable.ic_clear_white);
            appBar.setNavigationOnClickListener(new SignUpLoginClickListener(this));
        }

        // input fields
        nameInput = (AppCompatEditText) findViewById(R.id.et_sign_up_name);
        emailInput = (EmailAutoCompleteTextView) findViewById(R.id.eact_sign_up_email);
        passwordInput = (AppCompatEditText) findViewById(R.id.et_sign_up_password);
        passwordInput.setOnEditorActionListener(new SignUpEditorActionListener(this));
        UiUtils.hideKeyboard(nameInput);

        // showing facebook button
        facebookButton = (Button) findViewById(R.id.btn_sign_up_fb);
        facebookButton.setOnClickListener(new SignUpFacebookClickListener(this));

        // anchor layout ref
        anchorLayout = (FrameLayout) findViewById(R.id.sign_up_anchor);
        // showing loading indicator
        loadingLayout = (RelativeLayout) findViewById(R.id.ll_loading_sign_up);


        // showing email signup button
        emailSignUpButton = (Button) findViewById(R.id.btn_sign_up_email);
        emailSignUpButton.setOnClickListener(new SignUpSubmitListener(this));


        // show tnc and privacy policy links
        termsText = (TextView) findViewById(R.id.tv_tnc);
        SpannableString tncLink = new SpannableString("By clicking sign up, you agree to our Terms & Conditions and Privacy Policy.");
        TermsClickableSpan tcClicker = new TermsClickableSpan(this);
        PrivacyClickableSpan pcClicker = new PrivacyClickableSpan(this);
        // The spans at 38 to 56 cover "Terms & Conditions" and those at 61 to 75 cover "Privacy
        // Policy", each colored green and made clickable.
        tncLink.setSpan(new ForegroundColorSpan(Color.parseColor("#5bb85d")), 38, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//green
        tncLink.setSpan(tcClicker, 38, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncLink.setSpan(new ForegroundColorSpan(Color.parseColor("#5bb85d")), 61, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//green
        tncLink.setSpan(pcClicker, 61, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(tncLink);
        // LinkMovementMethod is needed for the two clickable spans to receive taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());


        // Configure the google sign-in options
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .build();


        // showing google button
        googleButton = (SignInButton) findViewById(R.id.btn_sign_up_g);
        googleButton.setSize(SignInButton.SIZE_STANDARD);
        // The button's scopes are taken from the same options used to build the client, so the two
        // stay in step.
        googleButton.setScopes(gso.getScopeArray());
        googleButton.setOnClickListener(new SignUpGoogleClickListener(this));
        setGoogleButtonText(googleButton, "Signup via G+");
    }

    @Override
    protected void onStart() {
        super.onStart();

        GoogleAnalytics.getInstance(this).reportActivityStart(this);// Analytics
    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);// Analytics
    }

}
