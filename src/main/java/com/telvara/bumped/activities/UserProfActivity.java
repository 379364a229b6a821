/*
 * Shows another user's profile, started through launch() with a reveal start point and a user id.
 * onCreate binds the views, queues the profile request on BAppController's Volley queue, starts
 * the reveal animation and scales in the FAB. Profile, follow, rating and image callbacks are
 * helper listener objects that receive this activity and share its package-private fields, such as
 * userId, profPicId, following and followerCount. Views must be bound before any request or
 * listener runs, and showRatingPopup binds the popup views before loadRatingDetails queues its
 * request.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.network.JsonRequest;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.common.RevealBackgroundView;
import com.telvara.bumped.views.common.RevealStateListener;
import com.telvara.bumped.views.indicators.AVLoadingIndicatorView;
import com.telvara.bumped.views.volley.ProfImageView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import pl.aprilapps.easyphotopicker.EasyImage;

public class UserProfActivity extends android.support.v7.app.AppCompatActivity implements RevealStateListener {

    private FontTextView errorText;
    CardView basicInfoCard;
    ProfImageView profImage;
    LinearLayout errorLayout;
    private LinearLayout whiteBackground;
    private AVLoadingIndicatorView loadingIndicator;
    TextView genderLabel;
    TextView ageLabel;
    TextView countryLabel;
    TextView eventCountText;
    TextView followersCountText;
    TextView followingCountText;
    TextView ratingText;
    TextView ratingLabel;
    RevealBackgroundView revealBackground;
    private NestedScrollView scrollView;
    Button followButton;

    private LinearLayout eventHolder;
    private LinearLayout followersHolder;
    private LinearLayout followingHolder;
    FloatingActionButton fab;
    MagicProgressCircle ratingCircle;
    CollapsingToolbarLayout collapsingToolbar;
    TextView aboutMeLabel;
    TextView aboutMeValue;

    //For rating
    PopupWindow ratingPopup;
    RatingBar ratingBar;
    private Button cancelRateButton;
    private Button submitRateButton;
    LinearLayout ratingLoadingView;

    /**
     * Holds the vibrant swatch RGB once applySwatch finds one, and stays 0 if no swatch is found.
     */
    private int dominantColor;
    String logTag = "Bumped";
    private Animation fabAnimation;
    /**
     * userId comes from the "user_id" extra; profPicId builds picture URLs and, with userName, is
     * passed to the chat screen.
     */
    String userId, userName, profPicId;
    /**
     * Reset to false in onCreate and flipped by toggleFollow before its request is sent, so it
     * shows the expected state, not a confirmed one.
     */
    boolean following;
    SharedPreferences prefs;
    private JsonRequest userInfoRequest;
    /**
     * Moved by one in toggleFollow before the server replies, then written to followersCountText.
     */
    int followerCount;


    /********************************/
    /*           UI STUFF           */
    /********************************/
    String capitalize(String term) {
        // Upper-cases only the first character, so "male" becomes "Male". A null or empty term
        // throws inside the try, and the method returns "" after printing the stack trace.
        String result = "";
        try {
            char c = Character.toUpperCase(term.charAt(0));
            result = c + term.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    void applyPalette(Bitmap bitmap) {
        // Palette.generate with a listener runs in the background and reports later through
        // PaletteListener, limited here to 32 colours.
        android.support.v7.graphics.Palette.from(bitmap).maximumColorCount(32).generate(new PaletteListener(this));
    }

    /**
     * The two extra keys must match the ones read back in onCreate and setupReveal.
     */
    public static void launch(int[] revealStartLocation, String userId, android.support.v7.app.AppCompatActivity activity) {
        Intent intent = new Intent(activity, UserProfActivity.class);
        intent.putExtra("reveal_start_location", revealStartLocation);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    private void setupReveal(Bundle savedInstanceState) {
        revealBackground.setOnStateChangeListener(this);

        // On a fresh start the reveal begins from the caller's location inside a pre-draw
        // listener, when the reveal view already has its layout.
        if (savedInstanceState == null) {
            final int[] startLocation = getIntent().getIntArrayExtra("reveal_start_location");
            revealBackground.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, startLocation));
        } else {
            // After recreation no animation replays: the content is shown and the reveal view
            // jumps to its finished frame and is hidden.
            scrollView.setVisibility(View.VISIBLE);
            whiteBackground.setVisibility(View.VISIBLE);
            revealBackground.setVisibility(View.GONE);
            revealBackground.setToFinishedFrame();
        }

    }

    /**
     * NewApi is suppressed because setStatusBarColor is only called behind the Lollipop check
     * below.
     */
    @SuppressLint("NewApi")
    void applySwatch(android.support.v7.graphics.Palette palette) {
        android.support.v7.graphics.Palette.Swatch swatch = palette.getVibrantSwatch();

        Window window = this.getWindow();
        // This flag is added on every call, even when the palette has no vibrant swatch.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (null != swatch && null != collapsingToolbar) {
            // The collapsed toolbar gets a lightened swatch colour, while the status bar below
            // gets the raw one.
            collapsingToolbar.setContentScrimColor(UiUtils.lighten(swatch.getRgb()));      //Set the toolbar color
        }
        if (swatch != null) {
            dominantColor = swatch.getRgb();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(swatch.getRgb());
            }
        }
    }

    /**
     * Asks for an 800x800 picture, larger than the 600x600 one in loadProfilePic. On Lollipop and
     * above, profImage is the shared element under "prof_image_shared"; older versions fall back
     * to a fade.
     */
    final void openProfilePic() {
        Intent pi = new Intent(UserProfActivity.this, ProfilePicActivity.class);
        pi.putExtra("image_url",
                String.format(ApiUrls.PROF_PIC_URL, profPicId, 800, 800));
        pi.putExtra("play_exit_anim", true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, profImage, "prof_image_shared");
            ActivityCompat.startActivity(this, pi,options.toBundle());

        } else {
            startActivity(pi);
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        loadingIndicator.setVisibility(View.GONE);

    }


    /**
     * Builds the scale-up animation once and reuses it later, overriding its duration with 500 ms
     * and an accelerating curve.
     */
    private void animateFab() {
        if (fabAnimation == null) {
            fabAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_scale_up);
            fabAnimation.setDuration(500);
            fabAnimation.setInterpolator(new AccelerateInterpolator());
            fabAnimation.setAnimationListener(new FabAnimationListener(this));
        }

        fab.startAnimation(fabAnimation);
    }

    /**
     * Updates the UI before the request is sent. With following false and followerCount 10, the
     * button reads "UnFollow", the count shows 11, following becomes true and the request goes to
     * FOLLOW_PROFILE_URL. The URL is chosen from the state before the flip.
     */
    final void toggleFollow() {
        String requestUrl = ApiUrls.UNFOLLOW_PROFILE_URL;
        if (following) {
            requestUrl = ApiUrls.UNFOLLOW_PROFILE_URL;
        } else {
            requestUrl = ApiUrls.FOLLOW_PROFILE_URL;
        }
        if (following) {
            followButton.setText("Follow");
            followerCount--;
            followersCountText.setText(followerCount + "");
        } else {
            followButton.setText("UnFollow");
            followerCount++;
            followersCountText.setText(followerCount + "");
        }
        following = !following;
        // The request has a null body; FollowUserRequest receives this activity and the listeners
        // get the server's answer.
        FollowUserRequest request = new FollowUserRequest(this, Request.Method.POST,
                requestUrl, null,
                new FollowResponseListener(this),
                new FollowErrorListener(this));
        BAppController.getInstance().addToRequestQueue(request);
    }


    /*********************************/
    /*         MESSAGE STUFF         */
    /*********************************/
    final void openMessageChat() {
        Intent messageChatIntent = new Intent(UserProfActivity.this, MessageChatActivity.class);
        messageChatIntent.putExtra("r_user_id", userId);
        messageChatIntent.putExtra("r_user_prof_pic_id", profPicId);
        messageChatIntent.putExtra("r_user_name", userName);
        messageChatIntent.putExtra("launched_from_search", false);
        startActivity(messageChatIntent);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /********************************/
    /*        RATING METHODS        */
    /********************************/
    final void postRating(String url) {
        Log.d(logTag, "URL(POST) rating: " + url);
        Log.d(logTag, "URL(POST): " + ApiUrls.RATE_USER_URL);
        RatingRequest request = new RatingRequest(this, Request.Method.POST,
                ApiUrls.RATE_USER_URL, null,
                new RatingPostResponseListener(this),
                new RatingPostErrorListener(this), url);
        BAppController.getInstance().addToRequestQueue(request);
    }


    /**
     * Builds a full-screen, focusable popup whose outside touches are not handled. Any exception
     * is caught and printed, which can leave ratingPopup created but only partly wired.
     */
    private void showRatingPopup() {
        try {
            String message = String.format(UserProfActivity.this.getString(R.string.rate_user), userName);
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popup_user_rating,
                    (ViewGroup) findViewById(R.id.root_view));
            ratingPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ratingPopup.setAnimationStyle(R.style.PopupAnimation);
            ratingPopup.setBackgroundDrawable(new ColorDrawable());
            ratingPopup.setOutsideTouchable(false);
            ratingPopup.setFocusable(true);
            ratingPopup.setOnDismissListener(new PopupDismissListener(this));
            Handler popupHandler = new Handler();
            // RatePopupShowTask runs 40 ms later, so all the view lookups and listeners below are
            // set up before it runs.
            popupHandler.postDelayed(new RatePopupShowTask(this), 40);
            ratingLoadingView = (LinearLayout) view.findViewById(R.id.ll_rating_loading);
            //Cancel Button Listener
            cancelRateButton = (Button) view.findViewById(R.id.btn_cancel_user_rate);
            cancelRateButton.setOnClickListener(new RatePopupCancelListener(this));
            //Submit Button Listener
            submitRateButton = (Button) view.findViewById(R.id.btn_submit_user_rate);
            submitRateButton.setOnClickListener(new RateSubmitListener(this));
            TextView title = (TextView) view.findViewById(R.id.toolbar_user_rate_title);
            title.setText(message);
            ratingBar = (RatingBar) view.findViewById(R.id.rb_user_rate);
            // The RatingBar progress drawable is a LayerDrawable: layer 0 (background) is tinted
            // gray, layers 1 and 2 share the same blue.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            Drawable progress = stars.getDrawable(0);
            progress = android.support.v4.graphics.drawable.DrawableCompat.wrap(progress);
            android.support.v4.graphics.drawable.DrawableCompat.setTint(progress, Color.GRAY);

            Drawable progress1 = stars.getDrawable(1);
            progress1 = android.support.v4.graphics.drawable.DrawableCompat.wrap(progress1);
            android.support.v4.graphics.drawable.DrawableCompat.setTint(progress1, Color.parseColor("#2988dc"));

            Drawable progress2 = stars.getDrawable(2);
            progress2 = android.support.v4.graphics.drawable.DrawableCompat.wrap(progress2);
            android.support.v4.graphics.drawable.DrawableCompat.setTint(progress2, Color.parseColor("#2988dc"));

            // Called last because the rating callbacks can use ratingBar and ratingLoadingView,
            // which are assigned above.
            loadRatingDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************/
    /*      Loading Data Methods    */
    /*******************************/
    private void loadRatingDetails() {
        Log.d(logTag, "URL(POST): " + ApiUrls.USER_RATING_URL);
        RatingDetailsRequest request = new RatingDetailsRequest(this, Request.Method.POST,
                ApiUrls.USER_RATING_URL, null,
                new RateResponseListener(this),
                new RateErrorListener(this));
        BAppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onStateChanged(int state) {
        // Only state value 2 shows the scroll content, hides both backgrounds and fades the
        // picture from 10% to full opacity over 600 ms. Any other value restores the opposite
        // visibility.
        if (2 == state) {
            if (null != scrollView) {
                scrollView.setVisibility(View.VISIBLE);
            }
            if (null != whiteBackground) {
                whiteBackground.setVisibility(View.INVISIBLE);
            }
            if (null != revealBackground) {
                revealBackground.setVisibility(View.INVISIBLE);
            }

            AlphaAnimation profImageAnim = new AlphaAnimation(0.1f, 1);
            profImageAnim.setDuration(600);
            profImageAnim.setStartOffset(0);
            // fillAfter keeps the picture at full opacity after the animation ends instead of
            // snapping back.
            profImageAnim.setFillAfter(true);
            if (null != profImage) {
                profImage.startAnimation(profImageAnim);
            }
        } else {
            if (null != scrollView) {
                scrollView.setVisibility(View.INVISIBLE);
            }
            if (null != whiteBackground) {
                whiteBackground.setVisibility(View.VISIBLE);
            }
            if (null != revealBackground) {
                revealBackground.setVisibility(View.VISIBLE);
            }
        }
    }

    /************************/
    /*    BACKEND METHODS   */
    /***********************/
    public void loadUserInfo() {
        // The request is kept in userInfoRequest and answered through UserProfResponseListener or
        // UserProfErrorListener.
        userInfoRequest = new UserProfInfoRequest(this, Request.Method.POST,
                ApiUrls.USER_PROFILE_URL, null,
                new UserProfResponseListener(this),
                new UserProfErrorListener(this));
        BAppController.getInstance().addToRequestQueue(userInfoRequest);
    }

    public void loadProfilePic() {
        // Loads a 600x600 picture through the shared ImageLoader, and shows the default avatar
        // both while loading and on error.
        profImage.setImageUrl(String.format(ApiUrls.PROF_PIC_URL, profPicId, 600, 600),
                BAppController.getInstance().getImageLoader());
        profImage.setErrorImageResId(R.drawable.default_avatar);
        profImage.setDefaultImageResId(R.drawable.default_avatar);
        profImage.setResponseObserver(new ProfileImageLoadListener(this));
        // The FAB was disabled in onCreate on a fresh start; it is turned back on here once a
        // picture URL is set.
        fab.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes with a fade instead of the default back animation.
        finish();
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /*********************/
    /*     MAIN METHOD   */
    /********************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The system-bar flag is added before super.onCreate and the content view, on Lollipop and
        // above only.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_prof);
        following = false;
        prefs = BAppController.getPreferences(this);
        // Compared with equals further down, so a missing "user_id" extra makes onCreate throw.
        userId = getIntent().getStringExtra("user_id");

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_user_prof);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new UserProfBackClickListener(this));
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#FFFFFF"));
        collapsingToolbar.setExpandedTitleColor(Color.parseColor("#FFFFFF"));
        collapsingToolbar.setTitle("");
        scrollView = (NestedScrollView) findViewById(R.id.nsv_my_prof);
        whiteBackground = (LinearLayout) findViewById(R.id.ll_white_bkg);
        revealBackground = (RevealBackgroundView) findViewById(R.id.rv_bkg);
        fab = (FloatingActionButton) findViewById(R.id.fab_user_prof);
        fab.setOnClickListener(new UserProfButtonListener(this));
        profImage = (ProfImageView) findViewById(R.id.piv_prof_pic);
        profImage.setEnabled(false);
        profImage.setOnClickListener(new ConnectionCheckClickListener(this));

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.aiv_loading);
        errorLayout = (LinearLayout) findViewById(R.id.ll_err_user_prof);
        errorText = (FontTextView) findViewById(R.id.ftv_err_user_prof);
        errorLayout.setVisibility(View.GONE);
        errorLayout.setOnClickListener(new RetryClickListener(this));

        // The FAB stays disabled only on a fresh start; after recreation it keeps its enabled
        // state.
        if (savedInstanceState == null) {
            fab.setEnabled(false);
        }
        ratingCircle = (MagicProgressCircle) findViewById(R.id.mpc_rating);
        // The circle starts empty and shows 0 until rating data sets it.
        ratingCircle.setPercent(0);
        ratingText = (TextView) findViewById(R.id.tv_rating);
        ratingLabel = (TextView) findViewById(R.id.tv_rating_label);
        eventCountText = (TextView) findViewById(R.id.tv_event_count_my);
        followersCountText = (TextView) findViewById(R.id.tv_followers_count_my);
        followingCountText = (TextView) findViewById(R.id.tv_following_count_my);
        genderLabel = (TextView) findViewById(R.id.gender_label);
        ageLabel = (TextView) findViewById(R.id.age_label);
        countryLabel = (TextView) findViewById(R.id.country_label);
        aboutMeLabel = (TextView) findViewById(R.id.abt_me_label);
        aboutMeValue = (TextView) findViewById(R.id.abt_me_value);
        basicInfoCard = (CardView) findViewById(R.id.crd_basic_info);
        // The basic info card stays hidden until profile data is shown.
        basicInfoCard.setVisibility(View.GONE);

        eventHolder = (LinearLayout) findViewById(R.id.ll_event_holder);
        followersHolder = (LinearLayout) findViewById(R.id.ll_followers_holder);
        followingHolder = (LinearLayout) findViewById(R.id.ll_following_holder);
        eventHolder.setOnClickListener(new ViewEventsClickListener(this));
        followersHolder.setOnClickListener(new FollowersClickListener(this));
        followingHolder.setOnClickListener(new FollowingClickListener(this));

        followButton = (Button) findViewById(R.id.btn_follow);
        // The stored id defaults to "0" when missing. If the viewed user is the logged-in user,
        // the follow button is hidden; otherwise it shows but stays disabled.
        String loggedInUserId = prefs.getString("logged_in_user_id", "0");
        if (userId.equals(loggedInUserId)){
            followButton.setVisibility(View.GONE);
        }else{
            followButton.setVisibility(View.VISIBLE);
        }
        followButton.setEnabled(false);
        followButton.setOnClickListener(new FollowToggleClickListener(this));


        // The profile request is queued before the reveal starts, so loading overlaps the
        // animation.
        loadUserInfo();
        setupReveal(savedInstanceState);
        animateFab();
        // Sets where EasyImage stores its temporary pictures: a "temp" folder under the root
        // Pictures directory.
        EasyImage.configuration(this).setImagesFolderName("temp").saveInRootPicturesDirectory();

        // Obtain the shared Tracker instance.
        BAppController application = (BAppController) getApplication();
        Tracker mTracker = application.getTracker();
        // The screen name adds the logged-in user's name, or nothing when it isn't stored.
        String loggedUser = prefs.getString("logged_in_user_name", "");
        mTracker.setScreenName("User Prof " + loggedUser);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_prof, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // A popup still showing is dismissed before teardown, since a PopupWindow left open when
        // its activity is destroyed leaks its window.
        if (ratingPopup != null && ratingPopup.isShowing()) {
            ratingPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_rate) {
            showRatingPopup();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // reportActivityStart here and reportActivityStop in onStop form a pair for Google
        // Analytics activity tracking.
        super.onStart();
        com.google.android.gms.analytics.GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        analytics.reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        analytics.reportActivityStop(this);
    }
}
