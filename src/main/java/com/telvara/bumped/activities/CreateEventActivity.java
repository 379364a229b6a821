/*
 * Runs a six-step wizard that collects an event's title, description, time, location, max joinee
 * count and picture, then posts them to the server. A ViewAnimator shows one input per step, and
 * three TextSwitchers show that step's title, hint and error. currentStep indexes the three
 * parallel lists built in onCreate. Small listener classes call back into the package-visible
 * methods such as validateStep, nextStep, postEventIfConnected and loadImage. submitEvent writes
 * any picture to external storage, builds a multipart form from the inputs and saved preferences,
 * and enqueues it with OkHttp. While isUploading is set, back presses are ignored and no second
 * request starts.
 */
package com.telvara.bumped.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.picker.PickerListener;
import com.telvara.bumped.picker.SublimePickerFragment;
import com.telvara.bumped.util.UiUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.leo.simplearcloader.SimpleArcLoader;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.AutocompleteResultType;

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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import pl.aprilapps.easyphotopicker.EasyImage;

import static android.graphics.Typeface.BOLD;

public class CreateEventActivity extends AppCompatActivity
{

    /**
     * Content type of the picture part that submitEvent attaches when a bitmap is present.
     */
    public static final MediaType JPEG = MediaType.parse("image/jpeg");
    String tag = "Bumped";
    AppCompatEditText timeInput;
    TextView nextButton, locationText;
    LinearLayout loadingLayout;
    SimpleArcLoader locationLoader;
    FrameLayout imageHolder;
    ImageView imageView, removeImageButton, locationIcon;
    SharedPreferences.Editor preferencesEditor;
    /**
     * hasTime and hasMap are "Y"/"N" flags sent as form fields. onCreate sets both to "N".
     * onActivityResult sets hasMap to "Y" when a place is picked, and submitEvent recomputes it
     * from locationText.
     */
    String locationName, hasTime, hasMap;
    /**
     * Holds the scaled picture from loadImage. Being non-null is what makes submitEvent send an
     * image part and isFormEmpty report content.
     */
    Bitmap bitmap;
    /**
     * hasImage decides whether step 5 shows the picture or opens the source sheet. isUploading
     * guards uploadEvent and onBackPressed while a post is pending.
     */
    boolean hasImage, isUploading;
    int pickedYear, pickedMonth, pickedDay, pickedHour, pickedMinute;
    String postResponseBody = "", createdEventId = "";
    PlacesAutocompleteTextView locationAutocomplete;
    FrameLayout anchorLayout;
    private Toolbar toolbar;
    /**
     * The JPEG written by submitEvent for the upload. It stays null when no picture was posted,
     * which deleteUploadFile checks for.
     */
    private File uploadFile = null;
    private ImageView removeTimeButton;
    private AppCompatEditText titleInput, descriptionInput, maxJoineeInput;
    private SharedPreferences preferences;
    private TextSwitcher titleSwitcher, errorSwitcher, detailsSwitcher;
    private ViewAnimator inputSwitcher;
    private TextView skipButton, imageLabel;
    /**
     * Parallel lists indexed by currentStep. Each must have stepCount entries in step order, or
     * updateStep and validateStep index past their ends.
     */
    private List<String> titles, errorMessages, hints;
    /**
     * Six steps, indices 0 to 5. updateStep labels the button "Post" on index stepCount - 1 and
     * clamps currentStep so it never reaches stepCount.
     */
    int stepCount = 6;
    int currentStep = 0;
    private boolean hasError;
    private com.cocosw.bottomsheet.BottomSheet bottomSheet;
    private cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog;
    /**
     * Coordinates from the PlacePicker result. They stay 0 until a place is picked and are sent as
     * decimal text.
     */
    double mapLatitude = 0, mapLongitude = 0;

    /**
     * One listener instance is shared. It is given to each new picker in showTimePicker and
     * reattached in onCreate to a picker restored under the same tag.
     */
    PickerListener timeSetListener = new CreateEventDateTimeCallback(this);

    /**
     * Makes the whole string bold at 19sp, converted to pixels through the display's scaled
     * density. For example, a scaled density of 2.0 gives 38 px, and the int cast drops any
     * fraction.
     */
    SpannableStringBuilder createTitleSpan(String string)
    {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(string);
        StyleSpan bss = new StyleSpan(BOLD); // Span to make text bold
        mBuilder.setSpan(bss, 00, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, getResources().getDisplayMetrics()));
        mBuilder.setSpan(sizeSpan, 0, mBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mBuilder;
    }

    /**
     * Loads the animation and eases it: a decelerating curve for views coming in, an accelerating
     * one for views going out, so a swap speeds away and settles in.
     */
    private Animation createSlideAnimation(int resId, boolean in)
    {
        BaseInterpolator interpolator = in ? new DecelerateInterpolator(1f) : new AccelerateInterpolator(1f);
        Animation animation = AnimationUtils.loadAnimation(this, resId);
        animation.setInterpolator(interpolator);
        return animation;
    }

    /**
     * Same 15sp sizing as createBoldSmallSpan, but without bold.
     */
    final SpannableStringBuilder createSmallSpan(String string)
    {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(string);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mBuilder.setSpan(sizeSpan, 0, mBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mBuilder;
    }

    /**
     * Bold 15sp text, used as the "Location selected: " prefix in front of the picked place name.
     */
    final SpannableStringBuilder createBoldSmallSpan(String string)
    {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(string);
        StyleSpan bss = new StyleSpan(BOLD); // Span to make text bold
        mBuilder.setSpan(bss, 00, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mBuilder.setSpan(sizeSpan, 0, mBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mBuilder;
    }

    /**
     * Has no upper bound check of its own. updateStep takes currentStep back down when it passes
     * the last step.
     */
    final void nextStep()
    {
        currentStep++;
        updateStep();
    }

    /**
     * The only caller shown, onBackPressed, calls this only when currentStep is not 0, so the step
     * does not go below 0 there.
     */
    final void previousStep()
    {
        currentStep--;
        updateStep();
    }

    private void updateStep()
    {
        // In-range steps swap the input, title and hint. For example, currentStep 5 gives 5 + 1 ==
        // 6, so the button reads "Post".
        if (currentStep < stepCount)
        {
            inputSwitcher.setDisplayedChild(currentStep);
            titleSwitcher.setText(titles.get(currentStep));
            detailsSwitcher.setText(hints.get(currentStep));
            if (currentStep + 1 == stepCount)
            {
                nextButton.setText("Post");
            }
            else
            {
                nextButton.setText("Next");
            }
        }
        else
        {
            // Undoes an overshoot from nextStep. Advancing from step 5 makes currentStep 6, which
            // this sets back to 5, so the wizard stays on the picture step.
            currentStep--;
        }
        // Runs for in-range and clamped steps alike, so the keyboard and image holder match the
        // step actually shown.
        updateStepVisibility();
    }

    /**
     * Applies per-step chrome. Skip is visible only on the optional steps 2 to 4. The keyboard is
     * hidden for the time step and the picture step and shown for the location and max joinee
     * inputs. The return value is whatever the last validateStep left in hasError.
     */
    private boolean updateStepVisibility()
    {
        switch (currentStep)
        {
            case 0:
                skipButton.setVisibility(View.INVISIBLE);
                imageHolder.setVisibility(View.GONE);
                break;
            case 1:
                skipButton.setVisibility(View.INVISIBLE);
                imageHolder.setVisibility(View.GONE);
                break;
            case 2:
                skipButton.setVisibility(View.VISIBLE);
                imageHolder.setVisibility(View.GONE);
                UiUtils.hideKeyboard(timeInput);
                break;
            case 3:
                showKeyboard();
                skipButton.setVisibility(View.VISIBLE);
                imageHolder.setVisibility(View.GONE);
                break;
            case 4:
                showKeyboard();
                skipButton.setVisibility(View.VISIBLE);
                imageHolder.setVisibility(View.GONE);
                break;
            case 5:
                UiUtils.hideKeyboard(timeInput);
                skipButton.setVisibility(View.INVISIBLE);
                // On the picture step, an image already loaded is shown again. Otherwise the
                // source sheet opens at once, so the user is asked for a picture as soon as they
                // arrive.
                if (hasImage)
                {
                    imageHolder.setVisibility(View.VISIBLE);
                }
                else
                {
                    showImageSheet();
                }
                break;
        }
        return hasError;
    }

    /**
     * Only title (step 0) and description (step 1) are required. Steps 2 to 5 always pass and
     * clear the error line. Any other index counts as an error. The result is also stored in
     * hasError.
     */
    final boolean validateStep()
    {
        hasError = false;
        switch (currentStep)
        {
            case 0:
                if (TextUtils.isEmpty(titleInput.getText()))
                {
                    // The error text comes from errorMessages at the same index as the step, so
                    // the list order must match the step order.
                    errorSwitcher.setText(errorMessages.get(currentStep));
                    hasError = true;
                }
                else
                {
                    errorSwitcher.setText("");
                    hasError = false;
                }
                break;
            case 1:
                if (TextUtils.isEmpty(descriptionInput.getText()))
                {
                    errorSwitcher.setText(errorMessages.get(currentStep));
                    hasError = true;
                }
                else
                {
                    errorSwitcher.setText("");
                    hasError = false;
                }
                break;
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
     * Shows the combined date and time picker only when buildTimePickerOptions reports the options
     * valid. Otherwise nothing opens.
     */
    final void showTimePicker()
    {
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setListener(timeSetListener);

        // Options
        android.support.v4.util.Pair<Boolean, SublimeOptions> optionsPair = buildTimePickerOptions();

        // Valid options
        if (optionsPair.first == true)
        {
            // Extra bundle
            Bundle bundle = new Bundle();

            // The options go in the fragment arguments, which Android keeps when it recreates the
            // fragment, so a restored picker has its options.
            bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);

            // Options
            pickerFrag.setArguments(bundle);

            // Style
            pickerFrag.setStyle(1, 0);

            // Show
            pickerFrag.show(getSupportFragmentManager(), "TIME_PICKER");
        }
    }

    /**
     * This focuses the input of the current step. Getting the service depends on the view still
     * having a context.
     */
    private void showKeyboard()
    {
        Context context = titleInput.getContext();
        if (context != null)
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The current input is focused before the toggle so the soft keyboard types into the
            // child of the step now shown.
            inputSwitcher.getCurrentView().requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Disables the Post button before starting the upload so repeated taps cannot queue another
     * request. When offline, only the snackbar shows and the button stays enabled.
     */
    final void postEventIfConnected()
    {
        if (UiUtils.isNetworkConnected(this))
        {
            nextButton.setEnabled(false);
            uploadEvent();
        }
        else
        {
            Snackbar.make(anchorLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
        }
    }

    final void deleteUploadFile()
    {
        try
        {
            // No file exists when the event was posted without a picture. Failures are only
            // printed.
            if (uploadFile != null)
                uploadFile.delete();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Both date and time flags are set, so displayOptions is non-zero and the pair's first value
     * is true. The date range starts at the current time in epoch milliseconds.
     */
    android.support.v4.util.Pair<Boolean, SublimeOptions> buildTimePickerOptions()
    {
        SublimeOptions options = new SublimeOptions();
        int displayOptions = 0;

        displayOptions |= SublimeOptions.ACTIVATE_DATE_PICKER;
        displayOptions |= SublimeOptions.ACTIVATE_TIME_PICKER;
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setPickerToShow(SublimeOptions.Picker.TIME_PICKER);
        options.setDateRange(new Date().getTime(), Long.MIN_VALUE);
        // If 'displayOptions' is zero, the chosen options are not valid
        options.setDisplayOptions(displayOptions);
        return new android.support.v4.util.Pair<>(displayOptions != 0, options);
    }

    /**
     * Returns true only when every text input is empty and no picture is loaded. onBackPressed
     * uses it to skip the discard prompt on a blank form. After the first non-empty field, the
     * remaining checks are short-circuited with the same result.
     */
    protected boolean isFormEmpty()
    {
        boolean empty = true;
        empty = empty && TextUtils.isEmpty("" + titleInput.getText());
        empty = empty && TextUtils.isEmpty("" + descriptionInput.getText());
        empty = empty && TextUtils.isEmpty("" + timeInput.getText());
        empty = empty && TextUtils.isEmpty("" + locationText.getText());
        empty = empty && TextUtils.isEmpty("" + maxJoineeInput.getText());
        empty = empty && (bitmap == null);
        return empty;
    }

    /**
     * Keeps the sheet in a field so onDestroy can dismiss it. CreateEventImageSourceListener
     * handles the chosen menu entry.
     */
    protected void showImageSheet()
    {
        bottomSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(this)
                .title("Select Picture")
                .sheet(R.menu.pic_select_list_event)
                .listener(new CreateEventImageSourceListener(this)).show();
    }

    protected void uploadEvent()
    {
        try
        {
            // isUploading is set before the request is built, so a second call while a post is
            // pending only shows the loader again and does not send twice.
            if (!isUploading)
            {
                isUploading = true;
                submitEvent(new CreateEventPostCallback(this));
            }
            loadingLayout.setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
            // Writing the picture or building the request failed: the form is restored as after a
            // failed post.
            new CreateEventPostFailureRunnable(new CreateEventPostCallback(this)).run();
            e.printStackTrace();
        }
    }

    /**
     * Builds and enqueues the create-event request. OkHttp runs the callback on a worker thread,
     * not the UI thread. A new OkHttpClient is created for each call.
     */
    private Call submitEvent(Callback callback)
    {
        OkHttpClient client = new OkHttpClient();
        String uploadFileName = "";
        String imageStatus;
        if (bitmap != null)
        {
            imageStatus = "Y";
            Random rnd = new Random();
            // nextInt(10000) yields 0 to 9999, so fNum is 1 to 10000. For example, 42 gives
            // "/ImgUp_42.jpeg". A repeated number reuses and overwrites the same file.
            int fNum = 1 + rnd.nextInt(10000);
            uploadFileName = "/ImgUp_" + fNum + ".jpeg";
            String directoryStr = Environment.getExternalStorageDirectory() + "/Bumped/upload/";
            File storageDir = new File(directoryStr);
            if (!storageDir.exists())
            {
                // Creates the Bumped/upload folder tree under external storage on first use.
                storageDir.mkdirs();
            }
            // save event image in file for uploading
            uploadFile = new File(storageDir, uploadFileName);
            FileOutputStream uploadFileOut = null;
            try
            {
                uploadFileOut = new FileOutputStream(uploadFile);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }

            // Writes the picture as JPEG at quality 80 into uploadFile, which the image part reads
            // when the request body is written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, uploadFileOut);
            if (uploadFileOut != null)
            {
                try
                {
                    uploadFileOut.flush();
                    uploadFileOut.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            imageStatus = "N";
        }
        // Appends a seconds field to the time text. With an empty time input the value is just
        // ":00". The same value goes out as both start and end time.
        String eventTime = timeInput.getText() + ":00";

        // Recomputed from the visible location text at send time, so a cleared location is posted
        // as "N" even if a place was picked earlier.
        if (TextUtils.isEmpty(locationText.getText() + ""))
            hasMap = "N";
        else
            hasMap = "Y";

        RequestBody body;
        // The two bodies carry the same fields. Only the image branch adds the event_image_file
        // part. user_id falls back to "0" and sec_token to "" when preferences hold none.
        if ("Y".equals(imageStatus))
        {
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", preferences.getString("logged_in_user_id", "0"))
                    .addFormDataPart("is_image_uploaded", imageStatus)
                    .addFormDataPart("event_title", titleInput.getText() + "")
                    .addFormDataPart("event_desc", descriptionInput.getText() + "")
                    .addFormDataPart("has_time", hasTime)
                    .addFormDataPart("start_time", eventTime)
                    .addFormDataPart("end_time", eventTime)
                    .addFormDataPart("has_map", hasMap)
                    .addFormDataPart("map_latitude", mapLatitude + "")
                    .addFormDataPart("map_longitude", mapLongitude + "")
                    .addFormDataPart("map_loc", locationName + "")
                    .addFormDataPart("max_joinees", maxJoineeInput.getText() + "")
                    .addFormDataPart("sec_token", preferences.getString("logged_in_user_sec_token", ""))
                    .addFormDataPart("event_image_file", uploadFileName, RequestBody.create(JPEG, uploadFile))
                    .build();
        }
        else
        {
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", preferences.getString("logged_in_user_id", "0"))
                    .addFormDataPart("is_image_uploaded", imageStatus)
                    .addFormDataPart("event_title", titleInput.getText() + "")
                    .addFormDataPart("event_desc", descriptionInput.getText() + "")
                    .addFormDataPart("has_time", hasTime)
                    .addFormDataPart("start_time", eventTime)
                    .addFormDataPart("end_time", eventTime)
                    .addFormDataPart("has_map", hasMap)
                    .addFormDataPart("map_latitude", mapLatitude + "")
                    .addFormDataPart("map_longitude", mapLongitude + "")
                    .addFormDataPart("map_loc", locationName + "")
                    .addFormDataPart("max_joinees", maxJoineeInput.getText() + "")
                    .addFormDataPart("sec_token", preferences.getString("logged_in_user_sec_token", ""))
                    .build();
        }


        Request request = new Request.Builder()
                .url(ApiUrls.CREATE_EVENT_URL)
                .post(body)
                .build();

        Call call = client.newCall(request);
        // Returns right after enqueueing. The result arrives later through the callback passed in
        // by uploadEvent.
        call.enqueue(callback);
        return call;
    }

    /**
     * Decodes the file, caps the width at 720 px and keeps the aspect ratio. For example,
     * 1440x1080 gives ratio 0.75 and becomes 720x540, while a 600-wide image is copied at its own
     * size. It then re-encodes at quality 100 and decodes again, so bitmap holds a JPEG
     * round-tripped image.
     */
    void loadImage(File file)
    {
        String filePath = file.getAbsolutePath();
        bitmap = BitmapFactory.decodeFile(filePath);
        double currentWidth = bitmap.getWidth();
        double currentHeight = bitmap.getHeight();
        float ratio = (float) currentHeight / (float) currentWidth;
        if (currentWidth > 720)
            bitmap = Bitmap.createScaledBitmap(bitmap, 720, (int) (720 * ratio), true);
        else
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) currentWidth, (int) currentHeight, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int padding = UiUtils.dpToPx(2);
        imageView.setPadding(padding, padding, padding, padding);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Sizes the view to the screen width minus 40dp of margin, times the image ratio. For
        // example, if dpToPx(40) gives 120 px on a 1080 px wide screen, then 960 × 0.75 = 720 px
        // high.
        layoutParams.height = (int) ((displayMetrics.widthPixels - UiUtils.dpToPx(40)) * ratio);
        imageView.setLayoutParams(layoutParams);

        imageHolder.setVisibility(View.VISIBLE);
        removeImageButton.setVisibility(View.VISIBLE);
        // Marks the picture as present, so returning to step 5 shows it instead of reopening the
        // source sheet.
        hasImage = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result first goes through EasyImage, which picks out its own image results and
        // reports them to CreateEventImagePickerCallback.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new CreateEventImagePickerCallback(this));
        // Request code 300 with RESULT_OK is read as a PlacePicker result. It stores the name and
        // coordinates and shows the name after a bold prefix.
        if (requestCode == 300 && resultCode == RESULT_OK)
        {
            Place place = PlacePicker.getPlace(data, this);

            locationName = "" + place.getName();
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(createBoldSmallSpan("Location selected: ").append(Html.fromHtml(locationName)));

            LatLng coords = place.getLatLng();
            mapLatitude = coords.latitude;
            mapLongitude = coords.longitude;
            hasMap = "Y";
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ignored entirely while a post is in flight. On the first step, it asks before discarding a
     * non-empty form or cancels straight away. On later steps it goes back one step without
     * validation.
     */
    @Override
    public void onBackPressed()
    {
        if (!isUploading)
        {
            if (currentStep == 0)
            {
                UiUtils.hideKeyboard(timeInput);
                if (!isFormEmpty())
                {
                    sweetAlertDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this);
                    sweetAlertDialog.setTitleText("Discard post?");
                    sweetAlertDialog.setContentText("Do you want to leave this page!");
                    sweetAlertDialog.setConfirmText("Yes");
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.setCancelText("No");
                    sweetAlertDialog.setCancelClickListener(new CreateEventDismissListener(this));
                    sweetAlertDialog.setConfirmClickListener(new CreateEventCancelListener(this));
                    sweetAlertDialog.show();
                }
                else
                {
                    // RESULT_CANCELED tells the starting activity that no event was created, and
                    // the fade replaces the default exit transition.
                    setResult(RESULT_CANCELED);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
            else
            {
                previousStep();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Flags are reset before any view is bound, so the first updateStep and a later
        // submitEvent see the "nothing chosen" defaults.
        hasImage = false;
        isUploading = false;
        hasMap = "N";
        hasTime = "N";
        setContentView(R.layout.activity_create_event);

        preferences = BAppController.getPreferences(this);
        preferencesEditor = BAppController.getPreferences(this).edit();

        //region Ui Initialisation

        // Create Event Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar_create_event);
        if (toolbar != null)
        {
            toolbar.getMenu().clear();
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_create_event_title);
            titleTextView.setText("Create your Event");
            toolbar.setNavigationOnClickListener(new CreateEventClickListener(this));
        }

        anchorLayout = (FrameLayout) findViewById(R.id.create_event_anchor);

        // Next/Post lives inside the toolbar layout. CreateEventSubmitListener drives validation,
        // step changes and posting.
        nextButton = (TextView) toolbar.findViewById(R.id.toolbar_create_event_nxt);
        nextButton.setOnClickListener(new CreateEventSubmitListener(this));

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_create_event);

        titleSwitcher = (TextSwitcher) findViewById(R.id.title_switcher);
        titleSwitcher.setInAnimation(createSlideAnimation(R.anim.slide_in_to_bottom, true));
        titleSwitcher.setOutAnimation(createSlideAnimation(R.anim.slide_out_to_top, false));

        errorSwitcher = (TextSwitcher) findViewById(R.id.error_switcher);
        errorSwitcher.setInAnimation(createSlideAnimation(android.R.anim.slide_in_left, true));
        errorSwitcher.setOutAnimation(createSlideAnimation(android.R.anim.slide_out_right, false));

        detailsSwitcher = (TextSwitcher) findViewById(R.id.details_switcher);
        detailsSwitcher.setInAnimation(createSlideAnimation(R.anim.alpha_in, true));
        detailsSwitcher.setOutAnimation(createSlideAnimation(R.anim.alpha_out, false));

        inputSwitcher = (ViewAnimator) findViewById(R.id.input_switcher);
        inputSwitcher.setInAnimation(createSlideAnimation(R.anim.alpha_in, true));
        inputSwitcher.setOutAnimation(createSlideAnimation(R.anim.alpha_out, false));

        skipButton = (TextView) findViewById(R.id.step_skip);
        skipButton.setOnClickListener(new CreateEventAdvanceListener(this));

        titles = new ArrayList<>();
        errorMessages = new ArrayList<>();
        hints = new ArrayList<>();

        // Titles, error messages and hints are added in step order 0 to 5, matching
        // inputSwitcher's child index and the cases in validateStep and updateStepVisibility.
        titles.add("Title");
        titles.add("Description");
        titles.add("Time");
        titles.add("Location");
        titles.add("Max Joinee");
        titles.add("Picture");

        errorMessages.add("Please provide a title to your event");
        errorMessages.add("Please provide description of your event");
        errorMessages.add("Please provide time of your event");
        errorMessages.add("Please provide location of your event");
        errorMessages.add("Please provide max joinee count");
        errorMessages.add("Please provide picture of your event");

        hints.add("Enter event title");
        hints.add("Enter event description");
        hints.add("Enter event time");
        hints.add("Enter event location");
        hints.add("Enter max joinee count");
        hints.add("Add event picture");

        titleInput = (AppCompatEditText) findViewById(R.id.et_title);

        descriptionInput = (AppCompatEditText) findViewById(R.id.et_desc);
        descriptionInput.clearComposingText();

        timeInput = (AppCompatEditText) findViewById(R.id.et_time);
        timeInput.setOnClickListener(new CreateEventTimeClickListener(this));

        locationIcon = (ImageView) findViewById(R.id.iv_curr_loc);
        locationLoader = (SimpleArcLoader) findViewById(R.id.loc_loader);
        locationIcon.setOnClickListener(new CreateEventPlacePickerListener(this));

        maxJoineeInput = (AppCompatEditText) findViewById(R.id.et_max_joinee);

        imageLabel = (TextView) findViewById(R.id.tv_image);
        imageLabel.setOnClickListener(new CreateEventImageClickListener(this));
        imageHolder = (FrameLayout) findViewById(R.id.fl_image_holder);
        imageView = (ImageView) findViewById(R.id.iv_image);
        removeImageButton = (ImageView) findViewById(R.id.iv_remove_image);
        removeImageButton.setOnClickListener(new CreateEventClearImageListener(this));

        removeTimeButton = (ImageView) findViewById(R.id.iv_remove_time);
        removeTimeButton.setOnClickListener(new CreateEventClearTimeListener(this));

        // Must run after the lists and step views are bound, because updateStep reads them. Step 0
        // does not touch locationText, which is only looked up further down.
        updateStep();
        showKeyboard();

        // Reattach the listener to a picker restored with the activity
        SublimePickerFragment pickerFrag = (SublimePickerFragment) getSupportFragmentManager().findFragmentByTag("TIME_PICKER");
        if (pickerFrag != null)
            pickerFrag.setListener(timeSetListener);

        locationText = (TextView) findViewById(R.id.tv_location);
        locationAutocomplete = (PlacesAutocompleteTextView) findViewById(R.id.ac_tv_loc);

        locationAutocomplete.setResultType(AutocompleteResultType.GEOCODE);

        locationAutocomplete.setOnPlacesResultPublishedListener(new CreateEventPlacesResultListener(this));

        locationAutocomplete.addTextChangedListener(new EventLocationTextWatcher(this));

        locationAutocomplete.setOnPlaceSelectedListener(new PlaceSelectionListener(this));

        //endregion


        EasyImage.configuration(this).setImagesFolderName("temp").saveInAppExternalFilesDir();

        //region Google Analytics
        BAppController appController = (BAppController) getApplication();
        // Records a screen view whose name includes the logged-in user name from preferences.
        com.google.android.gms.analytics.Tracker t = appController.getTracker();
        t.setScreenName("Create Event " + preferences.getString("logged_in_user_name", ""));
        t.send(new HitBuilders.ScreenViewBuilder().build());
        //endregion
    }

    @Override
    public void onDestroy()
    {
        // Dismisses the open sheet and dialog so their windows are not left attached to a
        // destroyed activity.
        if (bottomSheet != null && bottomSheet.isShowing())
        {
            bottomSheet.dismiss();
        }

        if (sweetAlertDialog != null)
        {
            sweetAlertDialog.dismiss();
        }

        EasyImage.clearConfiguration(this);
        EasyImage.clearPublicTemp(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the camera permission path. Only the first result is checked, and on a
        // grant the camera opens through EasyImage.
        if (requestCode == 1)
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // permission was granted
                EasyImage.openCamera(this, 0);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees when the activity is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
