/*
 * Collects and checks a name, email and password for a sign-up that starts from a social account,
 * then posts the sign-up request. onCreate reads the prefilled profile from intent extras, splits
 * a "fb" birthday into month, day and year fields, and wires the views to listener objects that
 * get this activity. validateInputs checks the fields in a fixed order and reports only the first
 * failure as a Snackbar. submitFbSignUp shows the loading overlay and queues the request when a
 * network is present. goToHome and goToSignUp each close this screen and open another with a fade
 * transition.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.network.JsonRequest;
import com.telvara.bumped.util.UiUtils;

import java.util.regex.Pattern;

public class FbGpSignUpHelperActivity extends android.support.v7.app.AppCompatActivity {

	private SharedPreferences prefs;
	
	Editor prefsEditor;
	
	String appName = "Bumped";
	
	/**
	 * The birth fields keep these defaults unless the type is "fb" and parsing gets that far; for
	 * "12/25" the month becomes "12", the day substring (3, 2) throws, and the day and year stay
	 * "00" and "0000".
	 */
	String fbEmail, fbName, fbGender, fbLocation, fbProfilePicUrl, fbType, birthYear = "0000", birthMonth = "00", birthDayOfMonth = "00";
	
	private String fbBirthDay;
	
	AppCompatEditText nameEditText, passwordEditText;
	
	private AppCompatEditText emailEditText;
	
	private Button emailSignUpButton;
	
	RelativeLayout loadingLayout;
	
	FrameLayout anchorLayout;
	
	private JsonRequest signUpRequest;

	/**
	 * Checks name, then email, then password, stopping at the first field that fails; returns true
	 * only when all three pass, and shows exactly one Snackbar otherwise.
	 */
	final boolean validateInputs() {
		boolean ok = false;
		// Concatenating with "" turns the Editable into a String for the checks below.
		String inputTxt = "" + nameEditText.getText();
		
		if (TextUtils.isEmpty(inputTxt)) {
			Snackbar.make(anchorLayout, R.string.sign_up_username_err_empty, Snackbar.LENGTH_LONG).show();
		} else if (!Pattern.matches("[a-zA-Z \\./-]*", inputTxt)) {
			Snackbar.make(anchorLayout, R.string.sign_up_username_err_wrong, Snackbar.LENGTH_LONG).show();
		} else {
			inputTxt = "" + emailEditText.getText();
			if (TextUtils.isEmpty(inputTxt)) {
				Snackbar.make(anchorLayout, R.string.sign_up_email_err_empty, Snackbar.LENGTH_LONG).show();
			} else if (!Patterns.EMAIL_ADDRESS.matcher(inputTxt).matches()) {
				Snackbar.make(anchorLayout, R.string.sign_up_email_err_wrong, Snackbar.LENGTH_LONG).show();
			} else {
				inputTxt = "" + passwordEditText.getText();
				if (TextUtils.isEmpty(inputTxt)) {
					Snackbar.make(anchorLayout, R.string.sign_up_fbgp_pwd_err_empty, Snackbar.LENGTH_LONG).show();
				} else {
					// Password must be 6 to 12 characters long
					int len = inputTxt.length();
					// Lower and upper bounds are exclusive here, so "secret" (6 characters) passes
					// and a 13-character password fails.
					if (len > 5 && len < 13) {
						ok = true;
					} else {
						Snackbar.make(anchorLayout, R.string.sign_up_pwd_err_wrong, Snackbar.LENGTH_LONG).show();
					}
				}
			}
		}

		return ok;
	}

	final void submitFbSignUp() {
		// The overlay is shown before the connectivity check, so the offline branch must hide it
		// again.
		loadingLayout.setVisibility(View.VISIBLE);
		// A new request object is built on every call and replaces the one held in signUpRequest.
		signUpRequest = new FbGpSignUpRequest(this, Request.Method.POST, ApiUrls.SIGN_UP_URL, null, new FbGpSignUpResponseListener(
				this), new FbGpSignUpErrorListener(this));

		if (UiUtils.isNetworkConnected(this)) {
			BAppController.getInstance().addToRequestQueue(signUpRequest);
		} else {
			Snackbar.make(anchorLayout, R.string.no_connection_later, Snackbar.LENGTH_LONG).show();
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Finishing this activity keeps it off the back stack, so leaving the home screen does not
	 * come back here.
	 */
	final void goToHome() {
		finish();
		startActivity(new Intent(this, BHomeActivity.class));
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	final void goToSignUp() {
		startActivity(new Intent(this, BSignUpActivity.class));
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = BAppController.getPreferences(this);
		prefsEditor = BAppController.getPreferences(this).edit();
		setContentView(R.layout.activity_fbgp_sign_up_helper);
		
		Intent intent = getIntent();
		fbEmail = intent.getStringExtra("fbgp_email");
		fbName = intent.getStringExtra("fbgp_name");
		fbGender = intent.getStringExtra("fbgp_gender");
		fbBirthDay = intent.getStringExtra("fbgp_birth_day");
		fbLocation = intent.getStringExtra("fbgp_loc");
		fbProfilePicUrl = intent.getStringExtra("fbgp_prof_pic_url");
		fbType = intent.getStringExtra("fbgp_type");
		
		// Birthday arrives as month/day/year
		if ("fb".equals(fbType)) {
			// For "07/21/1990" the first slash is at index 2 and the last at 5, giving month "07",
			// day "21" and year "1990"; a null birthday throws inside the try and leaves the
			// defaults.
			try {
				birthMonth = fbBirthDay.substring(0, fbBirthDay.indexOf("/"));
				birthDayOfMonth = fbBirthDay.substring(fbBirthDay.indexOf("/")+1, fbBirthDay.lastIndexOf("/"));
				birthYear = fbBirthDay.substring(fbBirthDay.lastIndexOf("/")+1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_fbgp_sign_up);
		// The toolbar setup runs only when the layout provides that view.
		if (toolbar != null) {
			toolbar.getMenu().clear();
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationIcon(R.drawable.ic_clear_white);
			toolbar.setNavigationOnClickListener(new FbGpSignUpClickListener(this));
		}
		
		nameEditText = (AppCompatEditText) findViewById(R.id.et_fbgp_sign_up_name);
		// Name and email are prefilled from the extras; the password field starts empty and must
		// be typed.
		nameEditText.setText(fbName);
		
		emailEditText = (AppCompatEditText) findViewById(R.id.et_sign_up_email);
		emailEditText.setText(fbEmail);
		
		passwordEditText = (AppCompatEditText) findViewById(R.id.et_fbgp_sign_up_password);
		passwordEditText.setOnEditorActionListener(new FbGpEditorActionListener(this));

		emailSignUpButton = (Button) findViewById(R.id.btn_sign_up_email);
		emailSignUpButton.setOnClickListener(new FbGpSubmitClickListener(this));
		
		loadingLayout = (RelativeLayout) findViewById(R.id.ll_loading_fbgp_sign_up);
		anchorLayout = (FrameLayout) findViewById(R.id.fbgp_sign_up_anchor);
	}
}
