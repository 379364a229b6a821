/*
 * Screen where a signed-in user changes their password. onCreate hands this activity to separate
 * listener classes for the toolbar's back action, pull-to-refresh, the submit button, the text
 * watchers and the visibility toggles. changePassword sends the three entered values as a POST
 * through the shared app request queue and uses the requesting flag to hold off repeat
 * submissions. showSuccessDialog asks the user to log in again, and logout wipes the stored
 * session and restarts at the login screen.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.ListAnimImageView;

@SuppressLint("ClickableViewAccessibility")
public class ChangePwdActivity extends AppCompatActivity {

	RelativeLayout rootLayout;
	SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Set true once a request is queued. While it stays true, changePassword queues nothing and
	 * shows the no-connection snackbar instead.
	 */
	boolean requesting;
	boolean currentPwdHidden;
	SwipeRefreshLayout swipeRefresh;
	EditText currentPwdInput;
	EditText newPwdInput;
	EditText reNewPwdInput;

	/**
	 * Kept as a field so onDestroy can dismiss it if it is still on screen.
	 */
	private SweetAlertDialog dialog;

	private LinearLayout loadingLayout;
	String appName = "Bumped";
	String currentPassword = null;
	String newPassword = null;
	String confirmPassword = null;

	boolean newPwdHidden;
	ListAnimImageView currentPwdToggle;
	ListAnimImageView newPwdToggle;
	ListAnimImageView reNewPwdToggle;

	void showSnackbar(String msg) {
		Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
	}

	/**
	 * The dialog cannot be cancelled and has no cancel button, so its confirm button, handled by
	 * SweetAlertChangePwdListener, is the only way out.
	 */
	final void showSuccessDialog(){
		dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
		dialog.setTitleText("Password changed successfully");
		dialog.setContentText("    ");
		dialog.setConfirmText("Re-Login");
		dialog.showCancelButton(false);
		dialog.setCancelable(false);

		dialog.setConfirmClickListener(new SweetAlertChangePwdListener(this));

		dialog.show();
	}

	// Clears the stored session and returns to the login screen as a new task
	final void logout(){
		prefsEditor.putString("logged_in_user_id", null);
		prefsEditor.putString("logged_in_user_name", null);
		prefsEditor.putString("logged_in_user_email", null);
		prefsEditor.putString("logged_in_user_sec_token", null);
		prefsEditor.putString("logged_in_user_prof_pic_id", null);
		prefsEditor.putString("logged_in_user_age", null);
		prefsEditor.putString("logged_in_user_gender", null);
		prefsEditor.putString("logged_in_user_country", null);
		prefsEditor.putString("logged_in_user_rating", null);
		prefsEditor.putString("logged_in_user_validated", null);
		prefsEditor.putString("gcm_reg_id", "n");
		// An editor applies clear() before any puts when it commits, whatever the call order. So
		// this commit empties the whole preference file, then applies the puts above. A null
		// putString acts as a removal, so only gcm_reg_id is left, set to "n".
		prefsEditor.clear();
		prefsEditor.commit();
		prefsEditor.clear();
		// Finishing the whole affinity and launching login with NEW_TASK and CLEAR_TASK makes
		// login the only screen, so Back cannot return into the session.
		ActivityCompat.finishAffinity(ChangePwdActivity.this);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		Intent loginIntent = new Intent(this, BLoginActivity.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(loginIntent);
	}


	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_pwd);
		prefs = BAppController.getPreferences(this);
		// A single editor is created here and reused later by logout.
		prefsEditor = BAppController.getPreferences(this).edit();

		requesting = false;
		currentPwdHidden = true;
		newPwdHidden = true;

		@SuppressWarnings("deprecation")
		final
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_chnge_pwd);
		// The title and up navigation are set only when the layout provides this toolbar.
		if (toolbar != null) {
			toolbar.setTitle("Change password");

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			toolbar.setNavigationOnClickListener(new ChangePwdBackListener(this));

		}


		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_change_pwd);


		rootLayout  =  (RelativeLayout) findViewById(R.id.rl_chnge_pwd_root);

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.ptr_chnge_pwd);
		swipeRefresh.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three, R.color.sw_color_four);
		swipeRefresh.setOnRefreshListener(new RefreshListener(this));

		currentPwdInput = (EditText) findViewById(R.id.et_currnt_pwd);
		newPwdInput = (EditText) findViewById(R.id.et_new_pwd);
		reNewPwdInput = (EditText) findViewById(R.id.et_re_new_pwd);
		Button chngeBtn = (Button) findViewById(R.id.btn_chnge_pwd);
		chngeBtn.setOnClickListener(new ChangePwdSubmitListener(this));


		currentPwdToggle = (ListAnimImageView) findViewById(R.id.aiv_chng_pwd_crnt_toggle);
		// Each toggle view is registered as its own touch listener, and its toggle handler is
		// passed to it separately.
		currentPwdToggle.setOnTouchListener(currentPwdToggle);
		currentPwdToggle.setOnClickTouchListener(new ChangePwdVisibilityToggle(this));
		reNewPwdToggle = (ListAnimImageView) findViewById(R.id.aiv_chng_pwd_re_new_toggle);
		// Both new-password fields get watchers that are handed this activity, so they can act on
		// its fields as the user types.
		reNewPwdInput.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
		newPwdInput.addTextChangedListener(new PasswordTextWatcher(this));
		newPwdToggle = (ListAnimImageView) findViewById(R.id.aiv_chng_pwd_new_toggle);
		newPwdToggle.setOnTouchListener(newPwdToggle);
		newPwdToggle.setOnClickTouchListener(new ChangePwdNewVisibilityToggle(this));
	}


	// Queues the change request unless offline or a request is already running
	protected String changePassword(RelativeLayout rl, String oldPwd, String newPwd, String rePwd) {
		// The request object is built on every call, even when the check below ends up not queuing
		// it.
		ChangePwdRequest request = new ChangePwdRequest(this, Request.Method.POST, ApiUrls.CHANGE_PWD_URL, null, new ChangePwdResponseListener(this), new ChangePwdErrorListener(this),oldPwd, newPwd, rePwd);

		// For example, the first tap while online queues the request and sets requesting. A second
		// tap before the flag is cleared elsewhere only shows the snackbar. The return value is
		// always null.
		if(UiUtils.isNetworkConnected(this) && !requesting) {
			BAppController.getInstance().addToRequestQueue(request);
			requesting = true;
		} else {
			showSnackbar("No connection available. Please try again later.");
		}

		return null;
	}

	@Override
	public void onBackPressed() {
		// Back closes only this screen, with the same fade used elsewhere in this class.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onDestroy(){
		// The dialog is dismissed first so its window does not outlive the activity.
		if(dialog!=null && dialog.isShowing())
			dialog.dismiss();
		super.onDestroy();
	}

}
