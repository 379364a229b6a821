/*
 * Shows the logged-in user's profile screen and lets them replace the profile picture. On create
 * it wires the views, queues a Volley request for the profile details, loads the picture by URL
 * and plays a reveal animation from a start point passed in the intent. A new photo comes back
 * through EasyImage, is scaled to at most 720 pixels wide, edited in a full-screen cropper popup,
 * then posted as a multipart JPEG with OkHttp, while a palette taken from it tints the toolbar and
 * status bar. The currentBitmap field carries the image through each of these steps, and
 * photoUpdated, set after a successful edit, picks the result code returned on back.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.fenchtose.nocropper.CropperView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Implements RevealStateListener so the reveal background reports its animation state to
 * onStateChanged, which swaps the content and the reveal layers.
 */
public class MyProfActivity extends android.support.v7.app.AppCompatActivity implements RevealStateListener {
    private LinearLayout whiteBackground;
    RevealBackgroundView revealBackground;
    NestedScrollView scrollView;
    FloatingActionButton fab;
    private Animation fabAnimation;
    ProfImageView profileImage;
    LinearLayout updatingOverlay;
    private AVLoadingIndicatorView loadingIndicator;
    LinearLayout errorLayout;
    private FontTextView errorText;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    CollapsingToolbarLayout collapsingToolbar;

    MagicProgressCircle ratingCircle;
    TextView ratingText;
    TextView ratingLabel;

    TextView eventCount;
    TextView followersCount;
    TextView followingCount;

    TextView genderLabel;
    TextView ageLabel;
    TextView countryLabel;
    TextView aboutMeLabel;
    TextView aboutMeValue;

    CardView basicInfoCard;

    private LinearLayout eventHolder;
    private LinearLayout followersHolder;
    private LinearLayout followingHolder;

    PopupWindow cropperPopup;
    CropperView cropperView;
    private ImageView cropperCloseButton;
    private TextView cropperDoneButton;
    private ImageView snapButton;
    private ImageView rotateButton;
    String appName = "Bumped";
    /**
     * Rgb of the vibrant palette swatch, stored by applyPalette; it keeps its default of zero
     * until a swatch is found.
     */
    int dominantColor;
    /**
     * Set only when the edit screen returns RESULT_OK; onBackPressed turns it into RESULT_OK for
     * the caller, otherwise RESULT_CANCELED.
     */
    boolean photoUpdated = false;
    /**
     * The image being worked on: decoded and scaled in loadAndScaleBitmap, replaced by each
     * rotation, replaced by the crop, then written out for upload and passed to the palette.
     */
    private Bitmap currentBitmap = null;
    /**
     * The JPEG written by the latest uploadProfilePic call; it is replaced, not deleted, on the
     * next upload.
     */
    private File uploadFile;

    /**
     * Kept in a field so the latest profile request stays reachable after it is queued.
     */
    private JsonRequest profileRequest;

    /**
     * Kept so onDestroy can dismiss the sheet if it is still showing.
     */
    private com.cocosw.bottomsheet.BottomSheet bottomSheet;

    /**
     * Content type given to the image part of the multipart upload.
     */
    public static final MediaType mediaTypeJpeg = MediaType.parse("image/jpeg");

    /**
     * Upper-cases only the first character, so "john smith" becomes "John smith". An empty string
     * makes charAt throw, and a null line throws on the call; both are caught and give back an
     * empty result.
     */
    String capitalize(String line) {
        String capLine;
        try {
            capLine = Character.toUpperCase(line.charAt(0)) + line.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
            capLine = "";
        }
        return capLine;
    }

    /**
     * Writes currentBitmap to a JPEG on external storage and posts it with the stored user id and
     * token. The call is enqueued, so this returns at once and the callback runs later on an
     * OkHttp thread; the returned Call can be used to cancel it.
     */
    private Call uploadProfilePic(Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Random random = new Random();
        // nextInt(10000) gives 0 to 9999, so the suffix runs from 1 to 10000; two uploads can pick
        // the same name and the later one overwrites the file.
        int rno = 1 + random.nextInt(10000);
        String fname = "/Img_" + rno + ".jpeg";
        String path = Environment.getExternalStorageDirectory() + "/Bumped/upload/";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs creates every missing parent; its result is not checked.
            dir.mkdirs();
        }
        uploadFile = new File(dir, fname);
        FileOutputStream uploadFileOuputStream = null;
        try {
            uploadFileOuputStream = new FileOutputStream(uploadFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // JPEG quality 90 here, against 100 in loadAndScaleBitmap, so the uploaded file is
        // recompressed.
        currentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, uploadFileOuputStream);
        if (uploadFileOuputStream != null) {
            try {
                uploadFileOuputStream.flush();
                uploadFileOuputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The request reads the file at send time, so the stream must be flushed and closed above
        // before it is built.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", prefs.getString("logged_in_user_id", "-1"))
                .addFormDataPart("sec_token", prefs.getString("logged_in_user_sec_token", ""))
                .addFormDataPart("image_file", fname, RequestBody.create(mediaTypeJpeg, uploadFile))
                .build();
        Request request = new Request.Builder()
                .url(ApiUrls.UPLOAD_PROF_PIC_URL)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Palette building runs off the main thread through generate; the listener receives the
     * result, and applyPalette is the method here that takes a Palette.
     */
    void extractPalette(Bitmap bitmap) {
        android.support.v7.graphics.Palette.from(bitmap)
                .maximumColorCount(32)
                .generate(new MyProfPaletteListener(this));

    }

    /**
     * On a fresh start the reveal waits for a pre-draw pass, when the view has its size, and
     * begins at the location from launch. After a configuration change the content is shown at
     * once and the reveal is set to its finished frame so it does not replay.
     */
    private void setupReveal(Bundle savedInstanceState) {
        revealBackground.setOnStateChangeListener(this);
        if (savedInstanceState == null) {
            final int[] startingLocation = getIntent().getIntArrayExtra("reveal_start_location");
            revealBackground.getViewTreeObserver().addOnPreDrawListener(
                    new MyProfPreDrawListener(this, startingLocation));
        } else {
            scrollView.setVisibility(View.VISIBLE);
            whiteBackground.setVisibility(View.VISIBLE);
            revealBackground.setVisibility(View.GONE);
            revealBackground.setToFinishedFrame();
        }
    }

    @SuppressLint("NewApi")
    void applyPalette(android.support.v7.graphics.Palette palette) {
        // getVibrantSwatch can return null for images without a vibrant colour, so each use below
        // is guarded and the toolbar and status bar keep their colours.
        android.support.v7.graphics.Palette.Swatch dVibrantSwatch = palette.getVibrantSwatch();

        getWindow().addFlags(Integer.MIN_VALUE);
        if (dVibrantSwatch != null && collapsingToolbar != null) {
            collapsingToolbar.setContentScrimColor(UiUtils.lighten(dVibrantSwatch.getRgb()));
        }
        if (dVibrantSwatch != null) {
            dominantColor = dVibrantSwatch.getRgb();
            // setStatusBarColor exists only from Lollipop; the lint check is silenced here and the
            // callers cropAndUpload and MyProfBlurListener decide when to call.
            getWindow().setStatusBarColor(dVibrantSwatch.getRgb());
        }
    }

    /**
     * Decodes the picked file and caps its width at 720 while keeping the aspect ratio: a 1440 by
     * 1080 photo becomes 720 by 540, a 640 by 480 photo keeps its size. The result is re-encoded
     * as JPEG at quality 100 and decoded again before the cropper opens.
     */
    void loadAndScaleBitmap(File f) {
        currentBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
        double width = currentBitmap.getWidth();
        double height = currentBitmap.getHeight();
        if (width > 720) {
            // The ratio is taken in float before scaling, so 1080 / 1440 * 720 gives 540 rather
            // than the 0 integer division would give.
            currentBitmap = Bitmap.createScaledBitmap(currentBitmap, 720, (int) ((float) height / (float) width * 720.0F), true);
        } else {
            currentBitmap = Bitmap.createScaledBitmap(currentBitmap, (int) width, (int) height, true);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] imageBytes = baos.toByteArray();

        currentBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(imageBytes));

        showPhotoCropper();

    }

    /**
     * Request code 102 lets the caller read the RESULT_OK or RESULT_CANCELED set in onBackPressed.
     */
    public static void launch(int[] startingLocation, android.support.v7.app.AppCompatActivity startingActivity) {
        Intent intent = new Intent(startingActivity, MyProfActivity.class);
        intent.putExtra("reveal_start_location", startingLocation);
        startingActivity.startActivityForResult(intent, 102);
    }

    /**
     * Shows the default avatar at once, then posts to the remove-picture URL; the response and
     * error listeners handle the reply on Volley's delivery thread.
     */
    final void fetchProfile() {
        profileImage.setImageResource(R.drawable.default_avatar);
        MyProfRequest removePicRequest =
                new MyProfRequest(this, com.android.volley.Request.Method.POST, ApiUrls.REMOVE_PROF_PIC_URL, null, new MyProfRemovePicResponse(this), new MyProfErrorListener(this));
        BAppController.getInstance().addToRequestQueue(removePicRequest);
    }

    /**
     * Builds a full-screen, focusable popup that ignores outside touches, so the user leaves it
     * only through close, done or back. Any exception while inflating or wiring is printed and the
     * popup is not set up further.
     */
    private void showPhotoCropper() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_photo_cropper, (ViewGroup) findViewById(R.id.root_view));
            cropperPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            cropperPopup.setAnimationStyle(R.style.PopupAnimation);
            cropperPopup.setBackgroundDrawable(new ColorDrawable());
            cropperPopup.setOutsideTouchable(false);
            cropperPopup.setFocusable(true);
            cropperPopup.setOnDismissListener(new MyProfPopupDismissListener(this));

            Handler handler = new Handler();
            // This handler posts to the calling thread's looper, so the runnable can only run
            // after this method has finished wiring the buttons and the bitmap, and at least 40 ms
            // later.
            handler.postDelayed(new MyProfPopupShower(this), 40);

            cropperCloseButton = (ImageView) layout.findViewById(R.id.toolbar_pic_cropper_close);
            cropperCloseButton.setOnClickListener(new MyProfPopupCloseListener(this));
            cropperDoneButton = (TextView) layout.findViewById(R.id.toolbar_pic_cropper_done);
            cropperDoneButton.setOnClickListener(new MyProfCropDoneListener(this));
            cropperView = (CropperView) layout.findViewById(R.id.cv_cropper);
            // A minimum zoom of 1 stops the user shrinking the image below its fitted size.
            cropperView.setMinZoom(1);
            snapButton = (ImageView) layout.findViewById(R.id.snap_button);
            rotateButton = (ImageView) layout.findViewById(R.id.rotate_button);
            snapButton.setOnClickListener(new MyProfSnapListener(this));
            rotateButton.setOnClickListener(new MyProfRotateListener(this));
            setCropperBitmap();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor("#303F9F"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCropperBitmap() {
        cropperView.setImageBitmap(currentBitmap);
    }

    /**
     * The crop must replace currentBitmap before uploadCroppedImage, because the upload writes out
     * whatever currentBitmap holds at that moment.
     */
    final void cropAndUpload() {
        currentBitmap = cropperView.getCroppedBitmap();
        profileImage.setImageBitmap(currentBitmap);
        cropperPopup.dismiss();
        uploadCroppedImage();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            extractPalette(currentBitmap);
    }

    /**
     * Each tap turns the image a further 90 degrees and the result replaces currentBitmap, so the
     * crop works on the rotated image; with no bitmap loaded the tap does nothing.
     */
    final void rotateCropperImage() {
        if (currentBitmap != null) {
            currentBitmap = UiUtils.rotateBitmap(currentBitmap, 90);
            cropperView.setImageBitmap(currentBitmap);
        }
    }

    /**
     * Opens the 800 by 800 version of the stored picture id, falling back to id "0" when none is
     * saved. On Lollipop and later the avatar is shared with the new screen under the name
     * "prof_image_shared"; earlier versions fade instead.
     */
    final void openProfilePicture() {
        Intent pictureIntent = new Intent(MyProfActivity.this, ProfilePicActivity.class);
        String imageurl = String.format(ApiUrls.PROF_PIC_URL, prefs.getString("logged_in_user_prof_pic_id", "0"), 800, 800);
        pictureIntent.putExtra("image_url", imageurl);
        pictureIntent.putExtra("play_exit_anim", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, profileImage, "prof_image_shared");
            ActivityCompat.startActivity(this, pictureIntent, options.toBundle());
        } else {
            startActivity(pictureIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * The animation is built once and reused, so later calls only restart it on the button.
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

    @Override
    public void onStateChanged(int state) {
        // state 2: the reveal animation has finished
        if (2 == state) {
            // Each view is null-checked because the reveal view may report a state before or after
            // the layout fields are bound.
            if (scrollView != null) scrollView.setVisibility(View.VISIBLE);
            if (whiteBackground != null) whiteBackground.setVisibility(View.INVISIBLE);
            if (revealBackground != null) revealBackground.setVisibility(View.INVISIBLE);
            // Starts at 0.1 rather than 0 so the avatar never fully vanishes, and fillAfter holds
            // the final full opacity once the 600 ms finish.
            AlphaAnimation fadeIn = new AlphaAnimation(0.1f, 1.0f);
            fadeIn.setDuration(600);
            fadeIn.setStartOffset(0);
            fadeIn.setFillAfter(true);
            if (profileImage != null) profileImage.startAnimation(fadeIn);
        } else {
            if (scrollView != null) scrollView.setVisibility(View.INVISIBLE);
            if (whiteBackground != null) whiteBackground.setVisibility(View.VISIBLE);
            if (revealBackground != null) revealBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The updated flag goes to the response handler; onActivityResult passes true after an edit
     * and onCreate passes false.
     */
    public void loadUserProfile(boolean updated) {
        profileRequest = new MyProfParamsRequest(MyProfActivity.this, com.android.volley.Request.Method.POST, ApiUrls.MY_PROFILE_URL, null, new MyProfDetailsResponse(this, updated), new MyProfErrorLogger(this));
        BAppController.getInstance().addToRequestQueue(profileRequest);
    }

    /**
     * The sheet's items come from the pic_select_list menu, and the listener receives the chosen
     * item.
     */
    protected void showPicSourceSheet() {
        bottomSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(this).title("Update Profile Picture")
                .sheet(R.menu.pic_select_list)
                .listener(new MyProfPhotoDialogListener(this))
                .show();
    }

    protected void uploadCroppedImage() {
        // The overlay is shown before the upload is queued. A failure while writing the file or
        // building the request hides it again and says so, as a failed upload does.
        updatingOverlay.setVisibility(View.VISIBLE);
        try {
            uploadProfilePic(new ProfilePicUploadCallback(this));
        } catch (Exception e) {
            // Runs the same error handler a failed network call would reach, but directly on the
            // calling thread.
            new ProfilePicUploadError(new ProfilePicUploadCallback(this)).run();
            e.printStackTrace();
        }
    }

    public void loadProfileImage() {
        // Requests the 600 by 600 image for the stored picture id; the default avatar is shown
        // both while it loads and if loading fails.
        profileImage.setImageUrl(String.format(ApiUrls.PROF_PIC_URL, prefs.getString("logged_in_user_prof_pic_id", "0"), 600, 600), BAppController.getInstance().getImageLoader());
        profileImage.setErrorImageResId(R.drawable.default_avatar);
        profileImage.setDefaultImageResId(R.drawable.default_avatar);
        profileImage.setResponseObserver(new MyProfBlurListener(this));
        // Re-enables the button that opens the picture source sheet.
        fab.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // EasyImage checks the request code itself and acts only on its own results; every result
        // is passed to it before the edit-screen check below.
        EasyImage.handleActivityResult(requestCode, resultCode, intent, this, new MyProfPhotoPickerListener(this));

        // 300 is the code used when opening the edit screen from the menu; a successful edit
        // reloads the profile and marks the screen as changed for the caller.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            photoUpdated = true;
            loadUserProfile(true);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the cropper is open only closes the popup and keeps the activity.
        if (cropperPopup != null && cropperPopup.isShowing()) {
            cropperPopup.dismiss();
        } else {
            if (photoUpdated) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The system-bar flag is added before super.onCreate and setContentView so the window is
        // set up for coloured bars before any layout is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prof);
        prefs = BAppController.getPreferences(this);
        prefsEditor = BAppController.getPreferences(this).edit();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_my_prof);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MyProfBackListener(this));

        collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);

        collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#FFFFFF"));
        collapsingToolbar.setExpandedTitleColor(Color.parseColor("#FFFFFF"));
        collapsingToolbar.setTitle(prefs.getString("logged_in_user_name", ""));
        collapsingToolbar.setTitle("");

        scrollView = (NestedScrollView) findViewById(R.id.nsv_my_prof);
        whiteBackground = (LinearLayout) findViewById(R.id.ll_white_bkg);
        revealBackground = (RevealBackgroundView) findViewById(R.id.rv_bkg);
        fab = (FloatingActionButton) findViewById(R.id.fab_my_prof);
        fab.setOnClickListener(new MyProfPicSourceListener(this));

        profileImage = (ProfImageView) findViewById(R.id.piv_prof_pic);
        updatingOverlay = (LinearLayout) findViewById(R.id.ll_updating_prof_pic);

        // Taps on the avatar stay disabled until something re-enables the view.
        profileImage.setEnabled(false);
        profileImage.setOnClickListener(new MyProfPicOpenListener(this));

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.aiv_loading);
        errorLayout = (LinearLayout) findViewById(R.id.ll_err_my_prof);
        errorText = (FontTextView) findViewById(R.id.ftv_err_my_prof);
        errorLayout.setVisibility(View.GONE);
        errorLayout.setOnClickListener(new MyProfRetryListener(this));

        // After a configuration change the button is left enabled, since no reveal is played.
        if (savedInstanceState == null) fab.setEnabled(false);

        ratingCircle = (MagicProgressCircle) findViewById(R.id.mpc_rating);
        ratingCircle.setPercent(0.74f);

        ratingText = (TextView) findViewById(R.id.tv_rating);
        ratingLabel = (TextView) findViewById(R.id.tv_rating_label);
        eventCount = (TextView) findViewById(R.id.tv_event_count_my);
        followersCount = (TextView) findViewById(R.id.tv_followers_count_my);
        followingCount = (TextView) findViewById(R.id.tv_following_count_my);
        genderLabel = (TextView) findViewById(R.id.gender_label);
        ageLabel = (TextView) findViewById(R.id.age_label);
        countryLabel = (TextView) findViewById(R.id.country_label);
        aboutMeLabel = (TextView) findViewById(R.id.abt_me_label);
        aboutMeValue = (TextView) findViewById(R.id.abt_me_value);

        basicInfoCard = (CardView) findViewById(R.id.crd_basic_info);
        basicInfoCard.setVisibility(View.GONE);

        eventHolder = (LinearLayout) findViewById(R.id.ll_event_holder);
        followersHolder = (LinearLayout) findViewById(R.id.ll_followers_holder);
        followingHolder = (LinearLayout) findViewById(R.id.ll_following_holder);

        eventHolder.setOnClickListener(new MyProfViewEventsListener(this));
        followersHolder.setOnClickListener(new MyProfFollowersListener(this));
        followingHolder.setOnClickListener(new MyProfFollowingListener(this));

        // The profile and picture requests are queued before the reveal is set up, so both load
        // while the animation runs.
        loadUserProfile(false);
        loadProfileImage();
        setupReveal(savedInstanceState);

        animateFab();

        // Picked and captured images go to a "temp" folder in the app's external files directory;
        // onDestroy clears this configuration and the public temp files.
        EasyImage.configuration(this).setImagesFolderName("temp").saveInAppExternalFilesDir();
        // Obtain the shared Tracker instance.
        BAppController application = (BAppController) getApplication();
        Tracker mTracker = application.getTracker();
        // The screen name sent to analytics includes the stored user name.
        mTracker.setScreenName("My Prof " + prefs.getString("logged_in_user_name", ""));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_prof, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Both popups are dismissed before super.onDestroy so none stays attached to the window of
        // a destroyed activity.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        if (cropperPopup != null && cropperPopup.isShowing()) {
            cropperPopup.dismiss();
        }
        EasyImage.clearConfiguration(this);
        EasyImage.clearPublicTemp(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_edit) {
            // Opened for result with code 300, which onActivityResult checks to reload the
            // profile.
            startActivityForResult(new Intent(MyProfActivity.this, MyProfEditActivity.class), 300);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        if (id == R.id.action_chnge_pwd) {
            // Started without a result, so returning from it changes nothing on this screen.
            startActivity(new Intent(MyProfActivity.this, ChangePwdActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1: the camera opens only if the request was not cancelled and the first
            // permission in the result was granted.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyImage.openCamera(this, 0);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported here and paired with reportActivityStop in onStop, so analytics sees each
        // visible session of this screen.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
