/*
 * Runs a six-step wizard for editing the signed-in user's profile (picture, full name, date of
 * birth, gender, country, about me) and posts the result as a multipart form. currentStep selects
 * the page in inputSwitcher; nextStep and previousStep move it, and showStep clamps it, updates
 * titles and the toolbar button, then calls applyStepState to set focus, keyboard and pickers for
 * that page. A picked image is scaled by loadImage, then framed and rotated in a full-screen
 * cropper popup, and the result is kept in editBitmap. submitProfile and startUpload write that
 * bitmap to a JPEG file and send every field through uploadProfile, with the uploading flag
 * blocking a second request. Stored values under the logged_in_user_* preference keys seed the
 * fields and the first date-of-birth and gender choices.
 */
package com.telvara.bumped.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.picker.PickerListener;
import com.telvara.bumped.picker.SublimePickerFragment;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.volley.ProfImageView;
import com.cocosw.bottomsheet.BottomSheet;
import com.fenchtose.nocropper.CropperView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MyProfEditActivity extends AppCompatActivity {

    /**
     * Content type attached to the profile picture part of the upload form.
     */
    public static final MediaType jpegMediaType = MediaType.parse("image/jpeg");
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    LinearLayout loadingLayout;
    private ProfImageView profileImage;
    private ScrollView scrollView;
    private FrameLayout imageHolder;
    private ImageView cropperCloseButton;
    private ImageView snapButton;
    private ImageView rotateButton;
    private TextSwitcher titleSwitcher, errorSwitcher, detailsSwitcher;
    private ViewAnimator inputSwitcher;
    private TextView skipButton;
    TextView nextButton;
    private TextView imageHint;
    private TextView cropperDoneButton;
    /**
     * Becomes true once loadImage has put a freshly picked picture into the profile view; onCreate
     * resets it to false.
     */
    private boolean imageSet;

    /**
     * Result of the latest validateStep call; applyStepState returns it unchanged.
     */
    private boolean hasError;
    /**
     * Picture the user picked, scaled and cropped; null until loadImage runs. Its presence decides
     * whether uploadProfile writes and attaches a file, and it makes isFormEmpty return false.
     */
    private Bitmap editBitmap;
    private ImageView removeDobButton;

    private BottomSheet picSelectSheet;
    ArrayAdapter<String> genderAdapter;
    private String[] genderValues;

    private String aboutMeFlag;
    /**
     * "Y"/"N" value sent as has_dob; onCreate starts it at "N" and only the listeners outside this
     * class change it.
     */
    String dobFlag;
    AppCompatEditText fullNameEdit, dobEdit, aboutMeEdit;
    TextView countryText;
    private Spinner genderSpinner;
    private List<String> stepTitles;
    private List<String> stepErrors;
    private List<String> stepDetails;
    FrameLayout snackbarAnchor;
    String logTag = "Bumped";
    PopupWindow cropperPopup;
    CropperView cropperView;
    /**
     * Country sent in the form; onCreate loads it from preferences, defaulting to "India".
     */
    String country = "";
    /**
     * JPEG written by uploadProfile for the upload; deleteTempFile removes it.
     */
    private File imageFile = null;
    int dobYear, dobMonth, dobDay;
    /**
     * Number of wizard pages; matches the six entries onCreate adds to stepTitles, stepErrors and
     * stepDetails.
     */
    int stepCount = 6;
    /**
     * Zero-based page index: 0 picture, 1 name, 2 date of birth, 3 gender, 4 country, 5 about me.
     */
    int currentStep = 0;

    private SweetAlertDialog discardDialog;
    /**
     * True from the moment an upload is sent; it keeps startUpload from sending twice and makes
     * onBackPressed ignore the back key.
     */
    boolean uploading;
    /**
     * Lets buildDobOptions fill dobEdit from the stored birth date only the first time it runs, so
     * later picker openings keep what the user typed or chose.
     */
    private boolean initialDobPending = true;
    /**
     * Lets applyStepState preselect the stored gender only the first time page 3 is shown.
     */
    private boolean initialGenderPending = true;
    PickerListener dobListener = new MyProfEditDatePickedListener(this);
    /**
     * Response text of the save request; nothing in this class reads or writes it.
     */
    String saveResponseBody = "";

    /**
     * Builds the switcher animations: entering views slow down toward the end and leaving views
     * speed up, each with a factor of 1.
     */
    private Animation createAnimation(final int resourceId, final boolean isIn) {

        BaseInterpolator interpolator;
        if (isIn) {
            interpolator = new DecelerateInterpolator(1f);
        } else {
            interpolator = new AccelerateInterpolator(1f);
        }
        Animation animation = AnimationUtils.loadAnimation(this, resourceId);
        animation.setInterpolator(interpolator);
        return animation;
    }

    /**
     * Builds the multipart form from the current field values and starts an asynchronous OkHttp
     * request that reports to callback; the returned Call can be used to cancel it. The two
     * branches send the same fields, and the image branch also adds the file part.
     */
    private Call uploadProfile(final Callback callback) {
        OkHttpClient client = new OkHttpClient();

        MultipartBody.Builder multipartBuilder = null;
        String imgName = "", hasImage;
        if (editBitmap != null) {
            // Random name from /ImgUp_1.jpeg to /ImgUp_10000.jpeg inside the shared Bumped/upload
            // folder; two saves can draw the same name and reuse the file.
            imgName = "/ImgUp_" + (1 + new Random().nextInt(10000)) + ".jpeg";
            String filePath = Environment.getExternalStorageDirectory() + "/Bumped/upload/";
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            imageFile = new File(file, imgName);
            FileOutputStream outputStream = null;

            try {
                outputStream = new FileOutputStream(imageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Writes the bitmap as JPEG at quality 80 into imageFile, which the request body then
            // reads from disk.
            editBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            hasImage = "Y";
        } else {
            hasImage = "N";
        }

        // The server receives the date text with a fixed time added, e.g. "08-08-1988" becomes
        // "08-08-1988 02:02:02".
        String mTime = dobEdit.getText() + " 02:02:02";

        aboutMeFlag = "N";

        // Each has_ flag says whether the matching text field is empty: "N" for an empty field,
        // "Y" otherwise.
        if (TextUtils.isEmpty(aboutMeEdit.getText() + ""))
            aboutMeFlag = "N";
        else
            aboutMeFlag = "Y";

        String nameFlag;
        if (TextUtils.isEmpty(fullNameEdit.getText() + "")) {
            nameFlag = "N";
        } else {
            nameFlag = "Y";
        }

        if ("Y".equals(hasImage)) {

            // user_id defaults to "0" and sec_token to an empty string when the stored login
            // values are missing.
            multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", prefs.getString("logged_in_user_id", "0"))
                    .addFormDataPart("sec_token", prefs.getString("logged_in_user_sec_token", ""))
                    .addFormDataPart("has_fullname", nameFlag)
                    .addFormDataPart("fullname", fullNameEdit.getText() + "")
                    .addFormDataPart("has_dob", dobFlag)
                    .addFormDataPart("dob", mTime)
                    .addFormDataPart("gender", genderSpinner.getSelectedItem() + "")
                    .addFormDataPart("country", country)
                    .addFormDataPart("has_abt_me", aboutMeFlag)
                    .addFormDataPart("abt_me", aboutMeEdit.getText() + "")
                    .addFormDataPart("is_img_uploaded", hasImage)
                    .addFormDataPart("prof_image_file", imgName, RequestBody.create(jpegMediaType, imageFile));
        } else {
            multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", prefs.getString("logged_in_user_id", "0"))
                    .addFormDataPart("sec_token", prefs.getString("logged_in_user_sec_token", ""))
                    .addFormDataPart("has_fullname", nameFlag)
                    .addFormDataPart("fullname", fullNameEdit.getText() + "")
                    .addFormDataPart("has_dob", dobFlag)
                    .addFormDataPart("dob", mTime)
                    .addFormDataPart("gender", genderSpinner.getSelectedItem() + "")
                    .addFormDataPart("country", country)
                    .addFormDataPart("has_abt_me", aboutMeFlag)
                    .addFormDataPart("abt_me", aboutMeEdit.getText() + "")
                    .addFormDataPart("is_img_uploaded", hasImage);
        }

        RequestBody requestBody = multipartBuilder.build();

        Request request = new Request.Builder()
                .url(ApiUrls.PROFILE_EDIT_URL)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; callback runs on an OkHttp worker thread, not on the UI thread.
        call.enqueue(callback);
        return call;
    }

    /**
     * Gives the view focus and toggles the soft keyboard with the forced-show flag; a view with no
     * context is left alone.
     */
    private void showKeyboard(View view) {
        final Context activityContext = view.getContext();

        if (activityContext != null) {
            final InputMethodManager keyboard = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            view.requestFocus();
            keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
    }

    /**
     * Decodes the picked file, scales it so its width is at most 720 pixels, and opens the
     * cropper. For example, 1440×1080 gives ratio 0.75 and becomes 720×540, while a 600-pixel-wide
     * image is copied at its own size. The scaled image is then encoded as JPEG at quality 100 and
     * decoded again, so editBitmap holds that re-decoded copy.
     */
    void loadImage(File file) {


        editBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        double width = editBitmap.getWidth();
        double height = editBitmap.getHeight();
        float ratio = (float) height / (float) width;
        if (width > 720) {
            editBitmap = Bitmap.createScaledBitmap(editBitmap, 720, (int) (ratio * 720), true);
        } else {
            editBitmap = Bitmap.createScaledBitmap(editBitmap, (int) width, (int) height, true);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        editBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        editBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        profileImage.setImageBitmap(editBitmap);
        profileImage.setScaleType(ImageView.ScaleType.FIT_XY);
        imageHolder.setVisibility(View.VISIBLE);
        imageSet = true;
        showCropper();
    }

    /**
     * Fills the picture and text fields from stored preferences. The picture is requested at
     * 600×600 for the stored picture id, and the default avatar appears when there is no image or
     * the request fails.
     */
    private void populateFields() {

        profileImage.setImageUrl(String.format(ApiUrls.PROF_PIC_URL, prefs.getString("logged_in_user_prof_pic_id", "0"),
                600, 600), BAppController.getInstance().getImageLoader());


        profileImage.setErrorImageResId(R.drawable.default_avatar);
        profileImage.setDefaultImageResId(R.drawable.default_avatar);
        profileImage.setResponseObserver(new MyProfEditSimpleListener(this));
        fullNameEdit.setText(prefs.getString("logged_in_user_name", ""));
        aboutMeEdit.setText(prefs.getString("logged_in_user_abt", "" + ""));


    }

    /**
     * Moves forward one page; showStep holds the index at the last page.
     */
    final void nextStep() {
        currentStep++;
        showStep();
    }

    /**
     * Moves back one page; onBackPressed calls this only when currentStep is not 0, so the index
     * never drops below 0.
     */
    final void previousStep() {
        currentStep--;
        showStep();
    }

    /**
     * Shows the page for currentStep and relabels the toolbar button: "Save" on the last page,
     * "Next" on the others. An index past the end is pulled back, e.g. 6 becomes 5 with stepCount
     * 6, so pressing next on the last page stays on that page.
     */
    private void showStep() {
        if (currentStep < stepCount) {
            inputSwitcher.setDisplayedChild(currentStep);
            titleSwitcher.setText(stepTitles.get(currentStep));
            detailsSwitcher.setText(stepDetails.get(currentStep));


            if (currentStep + 1 == stepCount)
                nextButton.setText("Save");
            else
                nextButton.setText("Next");



        } else
            currentStep--;

        // Runs even when the index was pulled back, so focus and keyboard handling repeat for the
        // page that stays on screen.
        applyStepState();
    }

    /**
     * Sets the skip button, picture holder, keyboard and pickers for the page being shown and
     * returns the flag left by the last validateStep call.
     */
    private boolean applyStepState() {
        String logged_in_user_gender = "";
        int position;
        switch (currentStep) {
            case 0:
                UiUtils.hideKeyboard(dobEdit);
                skipButton.setVisibility(View.VISIBLE);
                if (imageSet) {

                    imageHolder.setVisibility(View.VISIBLE);

                } else {
                    imageHolder.setVisibility(View.VISIBLE);
                    // With no stored picture id (default "0"), the hint invites adding a picture
                    // and the source sheet opens at once.
                    if ("0".equals(prefs.getString("logged_in_user_prof_pic_id", "0"))) {
                        imageHint.setText(" Add profile picture");
                        showPicSelectSheet();
                    } else
                        imageHint.setText(" Edit profile picture");
                }
                break;
            case 1:
                skipButton.setVisibility(View.VISIBLE);
                imageHolder.setVisibility(View.GONE);
                fullNameEdit.requestFocus();
                fullNameEdit.post(new MyProfEditSelectEndTask(this));
                showKeyboard(aboutMeEdit);
                break;
            case 2:
                skipButton.setVisibility(View.VISIBLE);
                imageHolder.setVisibility(View.GONE);
                aboutMeEdit.requestFocus();
                UiUtils.hideKeyboard(dobEdit);

                // The birth date picker opens by itself only while no date has been entered.
                if (TextUtils.isEmpty(dobEdit.getText()))
                {
                    showDobPicker();
                }
                break;
            case 3:
                skipButton.setVisibility(View.VISIBLE);
                UiUtils.hideKeyboard(dobEdit);
                imageHolder.setVisibility(View.GONE);
                if (initialGenderPending) {
                    initialGenderPending = false;
                    logged_in_user_gender = prefs.getString("logged_in_user_gender", "Male");
                    Log.d(logTag, "gender set  " + logged_in_user_gender);
                    // Selects the stored gender, or "Male" if none is stored, by matching it
                    // against the array loaded from resources.
                    position = genderAdapter.getPosition(logged_in_user_gender);
                    genderSpinner.setSelection(position);
                }
                break;
            case 4:
                skipButton.setVisibility(View.VISIBLE);
                UiUtils.hideKeyboard(dobEdit);
                imageHolder.setVisibility(View.GONE);
                break;
            // On the last page the skip button is INVISIBLE, not GONE, so it still takes up its
            // space.
            case 5:
                showKeyboard(aboutMeEdit);
                skipButton.setVisibility(View.INVISIBLE);
                aboutMeEdit.requestFocus();
                aboutMeEdit.post(new MyProfEditFocusEndTask(this));
                imageHolder.setVisibility(View.GONE);
                break;

        }
        return hasError;
    }

    /**
     * Checks the current page and updates errorSwitcher and hasError. Only the name page can fail:
     * a non-empty name with characters other than letters, space, dot, slash or hyphen, e.g.
     * "Anna2", sets the error. An empty or matching name falls through into case 2, which clears
     * the text and flag. Any index outside 0 to 5 counts as an error.
     */
    final boolean validateStep() {

        hasError = false;
        String entryChar;

        switch (currentStep) {
            case 0:
                errorSwitcher.setText("");
                hasError = false;
                break;
            case 1:
                entryChar = "" + fullNameEdit.getText();
                if (TextUtils.isEmpty(entryChar)) {
                    errorSwitcher.setText("");
                    hasError = false;
                } else if (!Pattern.matches("[a-zA-Z \\./-]*", entryChar)) {
                    errorSwitcher.setText(getString(R.string.sign_up_username_err_wrong));
                    hasError = true;
                    break;
                }
            case 2:
                errorSwitcher.setText("");
                hasError = false;
                break;
            case 3:
                errorSwitcher.setText("");
                hasError = false;
                break;
            case 4:
                errorSwitcher.setText("");
                hasError = false;
                break;
            case 5:
                errorSwitcher.setText("");
                hasError = false;
                break;
            default:
                hasError = true;
                break;

        }
        return hasError;
    }

    /**
     * Opens the birth date picker as a dialog tagged DOB_PICKER; onCreate looks this tag up to
     * reattach the listener after the activity is recreated.
     */
    final void showDobPicker() {
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setListener(dobListener);

        // Options
        Pair<Boolean, SublimeOptions> optionsPair = buildDobOptions();

        // buildDobOptions reports false when no display flag is set, and then no picker is shown.
        if (!optionsPair.first) {
            return;
        }

        // Valid options
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
        pickerFrag.setArguments(bundle);

        pickerFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        pickerFrag.show(getSupportFragmentManager(), "DOB_PICKER");

    }
    /**
     * Inflates the crop layout into a focusable full-screen popup and wires its close, done, snap
     * and rotate controls. A task is posted 40 ms later and the controls are wired and the image
     * loaded before it runs. Any exception is only printed, so on failure no cropper appears and
     * the scaled picture stays in place.
     */
    private void showCropper()
    {
        try {
            LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_photo_cropper,
                    (ViewGroup)findViewById(R.id.root_view));
            cropperPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            cropperPopup.setAnimationStyle(R.style.PopupAnimation);
            cropperPopup.setBackgroundDrawable(new ColorDrawable());
            cropperPopup.setOutsideTouchable(false);
            cropperPopup.setFocusable(true);
            cropperPopup.setOnDismissListener(new MyProfEditPopupDismissListener(this));

            int durationOffset = 40;
            Handler handler = new Handler();
            handler.postDelayed(new MyProfEditShowPopupTask(this), durationOffset);


            cropperCloseButton = (ImageView)layout.findViewById(R.id.toolbar_pic_cropper_close);
            cropperCloseButton.setOnClickListener(new MyProfEditDismissPopupListener(this));
            cropperDoneButton = (TextView)layout.findViewById(R.id.toolbar_pic_cropper_done);
            cropperDoneButton.setOnClickListener(
                    new MyProfEditSubmitClickListener(this));

            cropperView = (CropperView) layout.findViewById(R.id.cv_cropper);

            // A minimum zoom of 1 keeps the image from being shrunk below its fitted size in the
            // crop view.
            cropperView.setMinZoom(1f);
            snapButton = (ImageView)layout.findViewById(R.id.snap_button);
            rotateButton = (ImageView)layout.findViewById(R.id.rotate_button);
            snapButton.setOnClickListener(new MyProfEditPickerClickListener(this));
            rotateButton.setOnClickListener(new MyProfEditRotateClickListener(this));

            setCropperBitmap();

            // setStatusBarColor needs API 21 (Lollipop), so older devices skip this step.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setCropperBitmap() {
        cropperView.setImageBitmap(editBitmap);
    }
    /**
     * Keeps the cropped region as the new editBitmap, shows it in the profile view and closes the
     * popup, which runs the dismiss listener.
     */
    final void confirmCrop()
    {
        editBitmap = cropperView.getCroppedBitmap();
        profileImage.setImageBitmap(editBitmap);
        cropperPopup.dismiss();
    }
    /**
     * Turns the picture 90 degrees per call (four calls make a full turn) and reloads the cropper;
     * editBitmap is replaced each time, so rotations add up.
     */
    final void rotateImage() {

        if (editBitmap != null) {
            editBitmap = UiUtils.rotateBitmap(editBitmap, 90);
            cropperView.setImageBitmap(editBitmap);
        }
    }
    /**
     * The toolbar button is turned off before upload so repeated taps can't start another save;
     * with no connection a snackbar is shown and nothing is sent.
     */
    final void submitProfile() {
        if (UiUtils.isNetworkConnected(this)) {
            nextButton.setEnabled(false);
            startUpload();
        } else
            Snackbar.make(snackbarAnchor, R.string.no_connection, Snackbar.LENGTH_LONG).show();
    }
    /**
     * Removes the JPEG written for the upload, if one was created; failures are only printed.
     */
    final void deleteTempFile()
    {
        try {
            if (imageFile != null)
                imageFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the date picker from the stored birth date in year-month-day form, default
     * "1988-08-08". That default splits into "1988", "08" and "08", becomes year 1988, zero-based
     * month 7 and day 8 for the picker, and the first run fills dobEdit with "08-08-1988". A zero
     * part such as "0000-00-00" only limits choices to dates up to now, and so does any parse
     * failure.
     */
    Pair<Boolean, SublimeOptions> buildDobOptions() {
        SublimeOptions options = new SublimeOptions();

        // Activate the date picker
        int flags = SublimeOptions.ACTIVATE_DATE_PICKER;
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);

        try {
            String mTime = prefs.getString("logged_in_user_dob", "1988-08-08");
            if (!TextUtils.isEmpty(mTime) && (mTime + "").contains("-")) {
                String year = mTime.substring(0, mTime.indexOf("-"));
                String month = mTime.substring(mTime.indexOf("-") + 1, mTime.lastIndexOf("-"));
                String day = mTime.substring(mTime.lastIndexOf("-") + 1);
                if ("00".equals(day) || "00".equals(month) || "0000".equals(year))
                    options.setDateRange(Long.MIN_VALUE, new Date().getTime());
                else {

                    int monthIndex = Integer.parseInt(month) - 1;
                    options.setDateParams(Integer.parseInt(year), monthIndex, Integer.parseInt(day));
                    if (initialDobPending) {
                        initialDobPending = false;
                        dobEdit.setText(String.format("%02d", Integer.parseInt(day)) + "-" + String.format("%02d", Integer.parseInt(month)) + "-" + String.format("%04d", Integer.parseInt(year)));
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            options.setDateRange(Long.MIN_VALUE, new Date().getTime());
        }


        options.setDisplayOptions(flags);

        // The first value of the pair is whether any display flag is set; showDobPicker checks it
        // before showing the picker.
        boolean displayOptions = (flags) != 0;
        return new Pair<Boolean, SublimeOptions>(
                displayOptions, options);
    }

    /**
     * Shows the bottom sheet for choosing a picture source; the choice goes to
     * MyProfEditImageSourceListener.
     */
    protected void showPicSelectSheet() {

        picSelectSheet = new BottomSheet.Builder(this).title("Select Picture").sheet(R.menu.pic_select_list_event)
                .listener(new MyProfEditImageSourceListener(this)).show();

    }

    /**
     * True only when the birth date and about-me fields are both empty and no picture has been
     * picked; the name field and other pages are not checked. Each test runs only while the ones
     * before it still found the form empty.
     */
    protected boolean isFormEmpty() {
        boolean empty = true;
        empty = TextUtils.isEmpty("" + dobEdit.getText()) ? true : false;

        if (empty)
            empty = TextUtils.isEmpty("" + aboutMeEdit.getText()) ? true : false;

        if (empty)
            empty = editBitmap == null ? true : false;

        return empty;
    }

    /**
     * Sends at most one upload at a time: the flag is set before the request, and the loading
     * overlay is shown whether or not a new request went out.
     */
    protected void startUpload() {
        try {
            if (!uploading) {
                uploading = true;
                uploadProfile(new MyProfEditSaveCallback(this));
            }
            loadingLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            nextButton.setEnabled(true);
            // Writing the picture or building the request failed: the form is restored as after a
            // failed save.
            new MyProfEditSaveFailureTask(new MyProfEditSaveCallback(this)).run();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // EasyImage reads the camera or gallery result and passes the chosen file to
        // MyProfEditImagePickCallback.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new MyProfEditImagePickCallback(this));

        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Back does nothing during an upload. Otherwise it closes an open cropper, steps back from
     * pages 1 to 5, and on page 0 either asks before discarding entered data or finishes with
     * RESULT_CANCELED and a fade.
     */
    @Override
    public void onBackPressed() {

        if (!uploading) {

            if (cropperPopup != null && cropperPopup.isShowing()) {
                cropperPopup.dismiss();
            } else {
                if (currentStep == 0) {

                    UiUtils.hideKeyboard(dobEdit);

                    if (!isFormEmpty()) {
                        discardDialog = new SweetAlertDialog(this);
                        discardDialog.setTitleText("Discard changes?");
                        discardDialog.setContentText("Do you want to leave this page!");
                        discardDialog.setConfirmText("Yes");
                        discardDialog.showCancelButton(true);
                        discardDialog.setCancelText("No");
                        discardDialog.setCancelClickListener(new MyProfEditAlertDismissListener(this));
                        discardDialog.setConfirmClickListener(new MyProfEditCancelAlertListener(this));
                        discardDialog.show();
                        return;
                    } else {

                        setResult(RESULT_CANCELED);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        return;
                    }
                } else
                    previousStep();
            }
        }

    }

    /**
     * Views must be found in this order: the toolbar before nextButton, which sits inside it, and
     * the text fields before showStep, whose page 0 state uses dobEdit. populateFields then
     * overwrites the name and about-me text with stored values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageSet = false;
        uploading = false;
        dobFlag = "N";
        setContentView(R.layout.activity_my_prof_edit);
        prefs = BAppController.getPreferences(this);
        prefsEditor = BAppController.getPreferences(this).edit();


        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar_edit_prof);
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_edit_prof_title);
            mTitle.setText("Complete your Profile");


            toolbar.setNavigationOnClickListener(new MyProfEditBackListener(this));
        }
        snackbarAnchor = (FrameLayout) findViewById(R.id.edit_prof_anchor);

        // nextButton is read outside the null check on toolbar, so the layout must contain the
        // toolbar.
        nextButton = (TextView) toolbar.findViewById(R.id.toolbar_edit_prof_nxt);


        nextButton.setOnClickListener(
                new MyProfEditNextClickListener(this));

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_edit_prof);
        scrollView = (ScrollView) findViewById(R.id.container_sv);

        titleSwitcher = (TextSwitcher) findViewById(R.id.title_switcher);
        titleSwitcher.setInAnimation(createAnimation(R.anim.slide_in_to_bottom, true));
        titleSwitcher.setOutAnimation(createAnimation(R.anim.slide_out_to_top, false));

        errorSwitcher = (TextSwitcher) findViewById(R.id.error_switcher);
        errorSwitcher.setInAnimation(createAnimation(android.R.anim.slide_in_left, true));
        errorSwitcher.setOutAnimation(createAnimation(android.R.anim.slide_out_right, false));

        detailsSwitcher = (TextSwitcher) findViewById(R.id.details_switcher);
        detailsSwitcher.setInAnimation(createAnimation(R.anim.alpha_in, true));
        detailsSwitcher.setOutAnimation(createAnimation(R.anim.alpha_out, false));

        inputSwitcher = (ViewAnimator) findViewById(R.id.input_switcher);
        inputSwitcher.setInAnimation(createAnimation(R.anim.alpha_in, true));
        inputSwitcher.setOutAnimation(createAnimation(R.anim.alpha_out, false));

        skipButton = (TextView) findViewById(R.id.step_skip);
        skipButton.setOnClickListener(
                new MyProfEditContinueClickListener(this));
        stepTitles = new ArrayList<String>();
        stepErrors = new ArrayList<String>();
        stepDetails = new ArrayList<String>();

        stepTitles.add("Profile Picture");
        stepTitles.add("Full Name");
        stepTitles.add("Date of Birth");
        stepTitles.add("Gender");
        stepTitles.add("Country");
        stepTitles.add("About Me");


        stepErrors.add("Please add a profile picture.");
        stepErrors.add("Please add your full name");
        stepErrors.add("Please select your date of birth");
        stepErrors.add("Please select your gender");
        stepErrors.add("Please select your country");
        stepErrors.add("Please add something about your self");


        stepDetails.add("Please add a profile picture. With profile picture your friends can reach you easly");
        stepDetails.add("Please add your full name");
        stepDetails.add("Please select your date of birth");
        stepDetails.add("Please select your gender");
        stepDetails.add("Please select your country");
        stepDetails.add("Please add something about your self");


        imageHint = (TextView) findViewById(R.id.tv_image);

        if ("0".equals(prefs.getString("logged_in_user_prof_pic_id", "0")))
            imageHint.setText(" Add profile picture");
        else
            imageHint.setText(" Edit profile picture");
        imageHint.setOnClickListener(
                new MyProfEditPicClickListener(this));
        imageHolder = (FrameLayout) findViewById(R.id.fl_image_holder);
        profileImage = (ProfImageView) findViewById(R.id.iv_image);
        profileImage.setScaleType(ImageView.ScaleType.FIT_XY);
        int dp40 = UiUtils.dpToPx(0);
        profileImage.setPadding(dp40, dp40, dp40, dp40);

        ViewGroup.LayoutParams imageParams = profileImage.getLayoutParams();
        // Sets the picture height to the screen width minus 40 dp; with FIT_XY the image is
        // stretched to fill this almost square box.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ((FrameLayout.LayoutParams) imageParams).height = metrics.widthPixels - UiUtils.dpToPx(40);
        ((FrameLayout.LayoutParams) imageParams).setMargins(dp40, dp40, dp40, dp40);
        profileImage.setLayoutParams(imageParams);

        profileImage.setOnClickListener(
                new MyProfEditPicSecondClickListener(this));
        dobEdit = (AppCompatEditText) findViewById(R.id.et_time);
        dobEdit.setOnClickListener(
                new MyProfEditDobClickListener(this));
        dobEdit = (AppCompatEditText) findViewById(R.id.et_time);
        dobEdit.setOnClickListener(
                new MyProfEditDobSecondClickListener(this));
        removeDobButton = (ImageView) findViewById(R.id.iv_remove_time);
        removeDobButton.setOnClickListener(
                new MyProfEditClearDateListener(this));

        genderValues = getResources().getStringArray(R.array.gender_list_value);
        countryText = (TextView) findViewById(R.id.et_country);
        // An empty stored country shows the " Select your Country" prompt; a missing one falls
        // back to "India".
        country = prefs.getString("logged_in_user_country", "India");
        countryText.setText(TextUtils.isEmpty(country) ? " Select your Country" : " " + country);

        countryText.setOnClickListener(
                new MyProfEditCountryPickerListener(this));

        genderSpinner = (Spinner) findViewById(R.id.sp_gender);
        genderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, genderValues);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setOnItemSelectedListener(new MyProfEditItemSelectedListener(this));

        aboutMeEdit = (AppCompatEditText) findViewById(R.id.et_abt_me);
        fullNameEdit = (AppCompatEditText) findViewById(R.id.et_full_name);

        // Shows page 0 with its animations and state before populateFields fills the fields.
        showStep();


        // The fragment manager can bring back a DOB_PICKER dialog after recreation, so it is given
        // this instance's listener.
        SublimePickerFragment sublimePickerFragment = (SublimePickerFragment) getSupportFragmentManager().findFragmentByTag("DOB_PICKER");
        if (sublimePickerFragment != null) {
            sublimePickerFragment.setListener(dobListener);
        }


        populateFields();

        // Pictures picked with EasyImage go to a "temp" folder in the app's external files
        // directory; onDestroy clears this setup.
        EasyImage.configuration(this).setImagesFolderName("temp").saveInAppExternalFilesDir();
        Tracker t = ((BAppController) getApplication()).getTracker();
        t.setScreenName("My Prof Edit " + prefs.getString("logged_in_user_name", ""));
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Closes the sheet, dialog and popup before the activity goes away so no window stays attached
     * to a destroyed activity, then clears the EasyImage setup and public temp files.
     */
    @Override
    public void onDestroy() {
        if (picSelectSheet != null && picSelectSheet.isShowing())
            picSelectSheet.dismiss();
        if (discardDialog != null)
            discardDialog.dismiss();
        if (cropperPopup != null && cropperPopup.isShowing())
            cropperPopup.dismiss();

        EasyImage.clearConfiguration(this);
        EasyImage.clearPublicTemp(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 belongs to the camera permission; the camera opens only when the first
        // result is granted.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EasyImage.openCamera(this, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tells Google Analytics the activity started; onStop reports the matching stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

}
