/*
 * Sends a password-reset request for an email address typed or prefilled on this screen. onCreate
 * fills the field from the "email" extra and attaches listener objects to the submit button and
 * the toolbar navigation. attemptForgetPwd checks the address first, then hides the keyboard,
 * disables the submit button and hands off to sendForgetPwdRequest. That method queues a POST to
 * the reset URL and shows the loading overlay, or re-enables the button and reports that there is
 * no connection.
 */
package com.telvara.bumped.activities;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.greenhalolabs.emailautocompletetextview.EmailAutoCompleteTextView;

public class ForgetPwdActivity extends android.support.v7.app.AppCompatActivity {
	private SharedPreferences prefs;
	
	private Editor prefsEditor;
	
	String appName = "Bumped";
	
	JsonRequest forgetPwdRequest;
	
	EmailAutoCompleteTextView emailField;
	
	private TextView topMessage;
	
	Button submitButton;

	RelativeLayout loadingLayout;
	
	FrameLayout anchorLayout;

	/**
	 * The button is disabled before sending so repeated taps do not queue duplicate requests; only
	 * the offline path in sendForgetPwdRequest re-enables it here.
	 */
	final void attemptForgetPwd() {
		boolean validEmail = isValidEmail();

		if (validEmail) {
			UiUtils.hideKeyboard(emailField);
			submitButton.setEnabled(false);
			sendForgetPwdRequest();
		}
	}
	
	private void sendForgetPwdRequest() {
		// Response and error listeners get this activity, so they can act on its views once the
		// server answers.
		forgetPwdRequest = new ForgetPwdRequest(this, Request.Method.POST, ApiUrls.RESET_PWD_URL, null,
				new ForgetPwdResponseListener(this), new ForgetPwdErrorListener(this));
		
		// The loading overlay appears only after the request is actually queued.
		if (UiUtils.isNetworkConnected(this)) {
			BAppController.getInstance().addToRequestQueue(forgetPwdRequest);
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			submitButton.setEnabled(true);
			Snackbar.make(anchorLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
		}
	}

	/**
	 * Empty input and a malformed address get different messages; a value such as "user@example"
	 * fails because the address pattern needs a dot in the domain.
	 */
	private boolean isValidEmail() {
		boolean ok = false;
		String inputTxt = "" + emailField.getText();
		if (TextUtils.isEmpty(inputTxt)) {
			Snackbar.make(anchorLayout, R.string.user_id_valid, Snackbar.LENGTH_LONG).show();
		} else if (!Patterns.EMAIL_ADDRESS.matcher(inputTxt).matches()) {
			Snackbar.make(anchorLayout, R.string.sign_up_email_err_wrong, Snackbar.LENGTH_LONG).show();
		} else {
			ok = true;
		}
		
		return ok;
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen with the fade transition instead of the default animation.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = BAppController.getPreferences(this);
		prefsEditor = BAppController.getPreferences(this).edit();
		setContentView(R.layout.activity_forget_pwd);
		
		String email = getIntent().getStringExtra("email");
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_forget_pwd);
		if (toolbar != null) {
			toolbar.getMenu().clear();
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			toolbar.setNavigationOnClickListener(new ForgetPwdBackListener(this));
		}
		
		topMessage = (TextView) findViewById(R.id.tv_top_msg);

		emailField = (EmailAutoCompleteTextView) findViewById(R.id.eact_forget_pwd);
		// The field shows whatever the launching screen passed as "email", so the user can submit
		// without retyping.
		emailField.setText(email);

		submitButton = (Button) findViewById(R.id.btn_forget_pwd);
		submitButton.setOnClickListener(new ForgetPwdSubmitListener(this));

		loadingLayout = (RelativeLayout) findViewById(R.id.ll_loading_forget_pwd);
		anchorLayout = (FrameLayout) findViewById(R.id.forget_pwd_anchor);
	}
}
