/*
 * Reads the stored login from shared preferences, then builds a swipeable tour: a ViewPager fed by
 * AppTourPagerAdapter, a row of indicator dots, and sign-up and log-in buttons. When an id and a
 * security token are both stored, a validated login posts message 1003 to the handler, and an
 * unvalidated one closes this screen and opens email validation. highlightCircle tints the dots
 * for a page index, back presses walk the pager back, and the go methods leave for the home, login
 * or sign-up screen.
 */
package com.telvara.bumped.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvara.bumped.R;
import com.telvara.bumped.app.BAppController;

public class AppTourActivity extends android.support.v7.app.AppCompatActivity {

	private Button signUpButton;
	private Button logInButton;

	// Circles
	private LinearLayout circles;

	// ViewPager Related Variables
	ViewPager pager;
	private android.support.v4.view.PagerAdapter pagerAdapter;

	/**
	 * Page count used by the dot code; setupCircles adds pageCount - 1 dots, so 4 dots when the
	 * value is 5.
	 */
	int pageCount = 5;
	boolean pagerBackgroundSet = true;

	AppTourHandler handler = new AppTourHandler(this);

	// Shared Preferences
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Tints the dot at position white and every other dot text_selected. It reads the children of
	 * circles, so setupCircles must run first; positions of pageCount or more change nothing.
	 */
	void highlightCircle(int position) {
		if (position < pageCount) {
			for (int i = 0; i < pageCount - 1; i++) {
				ImageView circle = (ImageView) circles.getChildAt(i);
				if (i == position)
					circle.setColorFilter(getResources().getColor(
							R.color.white));
				else
					circle.setColorFilter(getResources().getColor(
							R.color.text_selected));
			}
		}
	}

	private void setupCircles() {
		circles = (LinearLayout) findViewById(R.id.circles);

		// Converts 5 dp to pixels, rounding to nearest: density 2.0 gives 10.5, cast to 10;
		// density 1.5 gives exactly 8.
		int circleMargin = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);

		for (int i = 0; i < pageCount - 1; i++) {
			ImageView img = new ImageView(this);

			img.setImageResource(R.drawable.ic_swipe_indicator_white_18dp);
			img.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			img.setAdjustViewBounds(true);
			img.setPadding(circleMargin, 0, circleMargin, 0);

			circles.addView(img);
		}

		// Marks the first dot, matching the pager's starting page 0.
		highlightCircle(0);
	}

	final void goHome() {
		// Closes the tour with no exit animation before opening the home screen.
		finish();
		overridePendingTransition(0, 0);
		Intent loginIntent = new Intent(AppTourActivity.this,
				BHomeActivity.class);
		startActivity(loginIntent);
	}

	final void goToLogin() {
		// Go to Login Page
		Intent loginIntent = new Intent(AppTourActivity.this,
				BLoginActivity.class);
		// Starting the login screen and then finishing this one means back from login does not
		// return to the tour.
		startActivity(loginIntent);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	final void goToSignUp() {
		Intent signUpIntent = new Intent(AppTourActivity.this,
				BSignUpActivity.class);
		startActivity(signUpIntent);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public void onBackPressed() {
		// Back moves to the previous tour page; only on page 0 does it fall through to the default
		// behaviour, which closes the screen.
		if (pager.getCurrentItem() == 0) {
			super.onBackPressed();
		} else {
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the status bar translucent so the tour layout can draw behind it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// Shared Preferences
		prefs = BAppController.getPreferences(this);
		prefsEditor = BAppController.getPreferences(this).edit();

		String userId = prefs.getString("logged_in_user_id", null);
		String userSecToken = prefs
				.getString("logged_in_user_sec_token", null);

		// Both id and token must be stored; the validated flag counts as false when it was never
		// written.
		if (userId != null && userSecToken != null) {
			boolean isValidated = prefs.getBoolean("logged_in_user_validated",
					false);
			if (isValidated) {
				handler.sendEmptyMessageDelayed(1003, 0);
			} else {
				// finish() only requests closing, so onCreate still goes on to inflate and wire
				// the tour layout below.
				finish();
				Intent emailValidationIntent = new Intent(AppTourActivity.this,
						EmailValidationActivity.class);
				startActivity(emailValidationIntent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		}
		setContentView(R.layout.activity_app_tour);

		signUpButton = (Button) findViewById(R.id.sign_up_btn);
		signUpButton.setOnClickListener(new AppTourClickListener(this));

		logInButton = (Button) findViewById(R.id.log_in_btn);
		logInButton.setOnClickListener(new AppTourNextListener(this));

		pager = (ViewPager) findViewById(R.id.pager);
		// The pager adapter, which provides the pages to the view pager widget.
		pagerAdapter = new AppTourPagerAdapter(AppTourActivity.this,
				getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// Passing true makes the pager draw its pages from last to first while the transformer
		// runs.
		pager.setPageTransformer(true,
				new AppTourPageTransformer(this));
		pager.addOnPageChangeListener(new AppTourPageChangeListener(this));

		setupCircles();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1001);
		if (pager != null) {
			pager.clearOnPageChangeListeners();
		}
	}
}
