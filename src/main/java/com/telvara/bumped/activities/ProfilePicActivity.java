package com.telvara.bumped.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvara.bumped.R;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.util.ImmersiveModeUtils;
import com.telvara.bumped.views.common.PullBackLayout;
import com.telvara.bumped.views.common.PullBackListener;
import com.telvara.bumped.views.common.ZoomImageView;

/**
 * Activity class to show the profile pic of a user.
 */
public class ProfilePicActivity extends android.support.v7.app.AppCompatActivity implements PullBackListener {

	private RelativeLayout rootLayout;
	private PullBackLayout pullBackLayout;
	private LinearLayout loadingLayout;
	private boolean playExitAnim;
	private ColorDrawable backgroundDrawable;
	ZoomImageView zoomImageView;
	com.android.volley.toolbox.ImageLoader imageLoader;
	String imageUrl;
	/**
	 * Turns immersive mode off for the root layout.
	 */
	private void hideControls() {
		ImmersiveModeUtils.disableImmersiveMode(rootLayout);
	}

	/**
	 * Turns immersive mode on for the root layout.
	 */
	private void showControls() {
		ImmersiveModeUtils.enableImmersiveMode(rootLayout);

	}

	/**
	 * On pull to dismiss drag to this activity we need to fade out the layout and the loader.
	 */
	@Override
	public void onDrag(float elasticOffset) {

		// The fade runs three times faster than the drag. For example, an offset of 0.1 gives
		// opacity 0.3 and a background alpha of (int)(255 * 0.7) = 178. Any offset of 1/3 or more
		// makes the view fully transparent.
		float opacity = Math.min(1.0f, 1f * 3 * elasticOffset);
		loadingLayout.setAlpha(1f - opacity);

		// backgroundDrawable exists only on Jelly Bean and later, where setBackground is
		// available. Older versions fade the whole root, including the image.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// only the background fades; the image stays opaque
			backgroundDrawable.setAlpha((int) (255 * (1f - opacity)));
		} else {
			rootLayout.setAlpha(1f - opacity);
		}
	}


	/**
	 * When we received a dismiss, we can finish the activity
	 */
	@Override
	public void onDismiss() {
		// Without the exit animation, or below Lollipop, the activity finishes with a slide-down
		// exit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (playExitAnim) {
				android.support.v4.app.ActivityCompat.finishAfterTransition(ProfilePicActivity.this);
			} else {
				finish();
				overridePendingTransition(0, R.anim.activity_slide_down);
			}
		} else {
			finish();
			overridePendingTransition(0, R.anim.activity_slide_down);
		}
	}

	/**
	 * On drag start the controls are shown, then hidden again.
	 */
	@Override
	public void onDragStart() {
		// The disable call runs last, so a drag always ends with immersive mode off.
		showControlsFromPull();
		hideControls();
	}

	/**
	 * When we restore from drag we have to hide the controls.
	 */
	@Override
	public void onRestore() {
		hideControlsFromPull();
	}

	/**
	 * Hides controls.
	 */
	void hideControlsFromPull() {
		hideControls();
	}

	/**
	 * Show controls.
	 */
	void showControlsFromPull() {
		showControls();
	}

	/**
	 * On back press, finishes after the transition when the exit animation is wanted.
	 */
	@Override
	public void onBackPressed() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (playExitAnim) {
				android.support.v4.app.ActivityCompat.finishAfterTransition(ProfilePicActivity.this);
			} else {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		} else {
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	/**
	 * Oncreate function. Start of the activity creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// set status bar color to black in lollipop
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// setStatusBarColor needs Lollipop. It runs before super.onCreate, on the window only.
			getWindow().setStatusBarColor(Color.parseColor("#000000"));
		}

		super.onCreate(savedInstanceState);
		playExitAnim = false;
		Intent intent = getIntent();
		imageUrl = intent.getStringExtra("image_url");
		// The extra defaults to true when absent, so the earlier false assignment never survives.
		playExitAnim = intent.getBooleanExtra("play_exit_anim", true);

		setContentView(R.layout.activity_profile_pic);

		rootLayout = (RelativeLayout) findViewById(R.id.rl_prof_pic_root);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			backgroundDrawable = new ColorDrawable(Color.BLACK);
			rootLayout.setBackground(backgroundDrawable);
		} else {
			rootLayout.setBackgroundColor(Color.BLACK);
		}

		pullBackLayout = (PullBackLayout) findViewById(R.id.puller_prof_pic);
		pullBackLayout.setCallback(this);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_puller_prof_pic_loading);

		imageLoader = BAppController.getInstance().getImageLoader();
		zoomImageView = (ZoomImageView) findViewById(R.id.ziv_prof_pic);
		zoomImageView.loadImage(imageUrl, imageLoader);
		zoomImageView.setResponseObserver(new ProfilePicCallback(this));
		// Pinch zoom is capped at 10x; a double tap jumps to 5x.
		zoomImageView.setMaxScale(10f);
		zoomImageView.setDoubleTapZoomScale(5f);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * On finish we have to hide all the controls.
	 */
	@Override
	public void supportFinishAfterTransition() {
		// Immersive mode is turned off before the shared-element exit runs.
		hideControls();
		super.supportFinishAfterTransition();
	}
}
