/*
 * Robolectric tests for the profile screens: the user's own profile with its picture upload and
 * removal, the step-by-step profile editor, another user's profile with follow, rate and chat, and
 * the full-size picture viewer. Picking a picture goes through the gallery intent the screen
 * starts, a generated JPEG answers it, and the cropper popup's Done triggers the upload. Failed
 * uploads are forced by blockUploads, and each test deletes that file before trying again. Static
 * helpers find bottom-sheet items, dialog buttons and snackbar text, and let the main looper's
 * clock run while waiting for images.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import apiserver.User;

public class ProfileJobsTest extends AppTestCase
{
    @Test
    public void myProfileShowsCountsAndUploadsAndRemovesPicture() throws Exception
    {
        User me = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User other = server.addUser("Bo Ray", mail("bo"), "secret1", true);
        server.follow(other, me);
        server.addEvent(me, "Picnic", "In the park");
        logIn(me);
        // The screen is given a reveal_start_location of {10, 10}.
        MyProfActivity activity = Robolectric.buildActivity(MyProfActivity.class,
                new Intent().putExtra("reveal_start_location", new int[]{10, 10})).setup().get();
        TextView followers = activity.findViewById(R.id.tv_followers_count_my);
        // Bo follows Ann on the server, so the followers count loads as "1".
        waitFor(() -> followers.getText().toString().equals("1"));
        assertEquals("Ann Lee", activity.collapsingToolbar.getTitle().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_following_count_my)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_event_count_my)).getText().toString());
        // The basic info card stays hidden while the user has none of that information stored.
        assertEquals(View.GONE, activity.findViewById(R.id.crd_basic_info).getVisibility());
        // The scroll view is checked only after the main looper's clock has been moved on by one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());

        // The picture can't be written: the overlay goes and the failure shows
        File blocked = blockUploads();
        activity.findViewById(R.id.fab_my_prof).performClick();
        pickSheetItem(R.id.bs_gallery);
        pickPhoto(activity);
        waitFor(() -> activity.cropperPopup != null && activity.cropperPopup.isShowing());
        activity.cropperPopup.getContentView().findViewById(R.id.toolbar_pic_cropper_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.updatingOverlay.getVisibility());
        assertEquals("Failed to update profile picture.", snackbarText(activity));
        // The blocking file is removed so that the next upload can write its file.
        assertTrue(blocked.delete());

        // FAB -> Gallery; the cropper's Done uploads the picked picture
        activity.findViewById(R.id.fab_my_prof).performClick();
        pickSheetItem(R.id.bs_gallery);
        pickPhoto(activity);
        waitFor(() -> activity.cropperPopup != null && activity.cropperPopup.isShowing());
        activity.cropperPopup.getContentView().findViewById(R.id.toolbar_pic_cropper_done).performClick();
        waitFor(() -> activity.updatingOverlay.getVisibility() == View.GONE);
        // A stored picture id other than "0" shows the upload was saved. Remove below sets it back
        // to "0".
        assertNotEquals("0", prefs.getString("logged_in_user_prof_pic_id", "0"));
        assertEquals("Profile picture updated.", snackbarText(activity));

        // FAB -> Remove
        activity.findViewById(R.id.fab_my_prof).performClick();
        pickSheetItem(R.id.bs_remove);
        waitFor(() -> prefs.getString("logged_in_user_prof_pic_id", "").equals("0"));

        activity.findViewById(R.id.ll_followers_holder).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BFollowerActivity.class.getName(), list.getComponent().getClassName());
        // The followers list gets the user id as a string extra.
        assertEquals(String.valueOf(me.id), list.getStringExtra("user_id"));
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());   // the picture changed
    }

    @Test
    public void editProfileStepsSaveAndMyProfileReloads() throws Exception
    {
        User me = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        logIn(me);
        MyProfActivity profile = Robolectric.buildActivity(MyProfActivity.class,
                new Intent().putExtra("reveal_start_location", new int[]{10, 10})).setup().get();
        waitFor(() -> "Ann Lee".equals(String.valueOf(profile.collapsingToolbar.getTitle())));
        // The edit menu item starts the editor for a result, and that intent is kept so the result
        // can be delivered later.
        shadowOf(profile).clickMenuItem(R.id.action_edit);
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        MyProfEditActivity activity = Robolectric.buildActivity(MyProfEditActivity.class, edit.intent).setup().get();
        TextView next = activity.findViewById(R.id.toolbar_edit_prof_nxt);

        pickSheetItem(R.id.bs_gallery);                        // step 0: no picture stored, the sheet opens
        pickPhoto(activity);
        waitFor(() -> activity.cropperPopup != null && activity.cropperPopup.isShowing());
        activity.cropperPopup.getContentView().findViewById(R.id.toolbar_pic_cropper_done).performClick();
        next.performClick();
        activity.fullNameEdit.setText("Ann Marie Lee");        // step 1
        next.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DOB_PICKER") != null);   // step 2 opens the picker
        View picker = activity.getSupportFragmentManager().findFragmentByTag("DOB_PICKER").getView();
        // DatePicker months start at 0, so month 4 is May. The field shows it as 17-05-1990, and
        // it is saved in prefs as 1990-05-17.
        find(picker, DatePicker.class).updateDate(1990, 4, 17);
        findButton(picker, "OK").performClick();
        assertEquals("17-05-1990", activity.dobEdit.getText().toString());
        next.performClick();
        ((Spinner) activity.findViewById(R.id.sp_gender)).setSelection(1);   // step 3: Female
        next.performClick();
        activity.countryText.performClick();                  // step 4
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CountryPicker") != null);
        ListView countries = find(activity.getSupportFragmentManager().findFragmentByTag("CountryPicker").getView(), ListView.class);
        // Looks up the position of "France" in the picker's adapter and clicks that row, using the
        // position as the id too.
        int france = ((ArrayAdapter<String>) countries.getAdapter()).getPosition("France");
        countries.performItemClick(null, france, france);
        next.performClick();
        // On the last step the toolbar's next label reads "Save".
        assertEquals("Save", next.getText().toString());
        activity.aboutMeEdit.setText("I like hiking");        // step 5
        File blocked = blockUploads();                         // the picture can't be written: the save fails
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A failed save clears the uploading flag and keeps the editor open.
        assertFalse(activity.uploading);
        assertEquals(activity.getString(R.string.failed_to_save), snackbarText(activity));
        assertTrue(blocked.delete());
        // With the blocking file gone, the same Save goes through and the editor finishes with
        // RESULT_OK.
        next.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Delivering RESULT_OK to the profile makes it load again. The country label is waited on
        // as the sign that the reload finished.
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        TextView country = profile.findViewById(R.id.country_label);
        waitFor(() -> country.getText().toString().equals("Country: France"));
        assertEquals("Ann Marie Lee", profile.collapsingToolbar.getTitle().toString());
        assertEquals("Gender: Female", ((TextView) profile.findViewById(R.id.gender_label)).getText().toString());
        assertEquals("I like hiking", ((TextView) profile.findViewById(R.id.abt_me_value)).getText().toString());
        assertEquals("1990-05-17", prefs.getString("logged_in_user_dob", ""));
        assertEquals(View.VISIBLE, profile.basicInfoCard.getVisibility());
        assertNotEquals("0", prefs.getString("logged_in_user_prof_pic_id", "0"));
    }

    @Test
    public void editProfileChecksNameBackAndFailedSave()
    {
        User me = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        logIn(me);
        // Built with no intent, and logged in with no picture stored.
        MyProfEditActivity activity = Robolectric.buildActivity(MyProfEditActivity.class).setup().get();
        TextView next = activity.findViewById(R.id.toolbar_edit_prof_nxt);
        ShadowDialog.getLatestDialog().dismiss();              // no picture
        next.performClick();
        activity.fullNameEdit.setText("Ann_1");                 // not a name
        next.performClick();
        // The name check keeps the editor on step 1.
        assertEquals(1, activity.currentStep);
        TextSwitcher error = activity.findViewById(R.id.error_switcher);
        // (Robolectric's TextSwitcher writes to the wrong child; the other one stays empty)
        assertEquals(activity.getString(R.string.sign_up_username_err_wrong),
                ((TextView) error.getChildAt(0)).getText() + "" + ((TextView) error.getChildAt(1)).getText());

        // Back steps back; on the first step with an about-me typed it asks first
        activity.aboutMeEdit.setText("Hello");
        // Back on step 1 goes to step 0. Back on step 0, with an about-me typed, asks before
        // leaving.
        activity.onBackPressed();
        assertEquals(0, activity.currentStep);
        activity.onBackPressed();
        assertEquals("Discard changes?", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // A save the server refuses (the session has ended) keeps the screen with failed_to_save
        activity.fullNameEdit.setText("Ann Lee");
        // The stale token makes the server refuse the save.
        prefs.edit().putString("logged_in_user_sec_token", "stale").commit();
        // Six taps go from step 0 through the five steps after it, and the last tap is Save.
        for (int step = 0; step < 6; step++)
        {
            next.performClick();
        }
        waitFor(() -> !activity.uploading);
        assertEquals(activity.getString(R.string.failed_to_save), snackbarText(activity));
        assertFalse(activity.isFinishing());
    }

    /** Puts a plain file where the app writes its uploads, so that no upload file can be made. */
    static File blockUploads() throws Exception
    {
        // A plain file is put where the upload directory would be, under the external storage
        // directory. mkdirs creates its parent. The assertion fails if something already exists at
        // that path, and the caller must delete the file afterward.
        File blocked = new File(Environment.getExternalStorageDirectory(), "Bumped/upload");
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        return blocked;
    }

    @Test
    public void someonesProfileFollowRateAndChat()
    {
        User me = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bo = server.addUser("Bo Ray", mail("bo"), "secret1", true);
        logIn(me);
        UserProfActivity activity = openUserProfile(bo);
        waitFor(activity.followButton::isEnabled);
        assertEquals("Bo Ray", activity.collapsingToolbar.getTitle().toString());
        assertEquals("Follow", activity.followButton.getText().toString());
        assertEquals("0", activity.followersCountText.getText().toString());

        List<String> finished = new CopyOnWriteArrayList<>();
        // Every finished request's URL is recorded, so the test can wait for the follow request
        // itself to end.
        BAppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> finished.add(request.getUrl()));
        activity.followButton.performClick();
        // The button text and follower count change at once, before the follow request has ended.
        assertEquals("UnFollow", activity.followButton.getText().toString());
        assertEquals("1", activity.followersCountText.getText().toString());
        waitFor(() -> finished.contains(ApiUrls.FOLLOW_PROFILE_URL));

        // Rate: the popup loads the current rating, Submit posts it and reloads the profile
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        // The rating popup is checked only after 50 ms on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        waitFor(() -> activity.ratingPopup.isShowing() && activity.ratingLoadingView.getVisibility() == View.GONE);
        activity.ratingBar.setRating(4f);
        activity.ratingPopup.getContentView().findViewById(R.id.btn_submit_user_rate).performClick();
        waitFor(() -> activity.ratingText.getText().toString().equals("4.00"));
        assertEquals("Rated by 1 people", activity.ratingLabel.getText().toString());
        // The reload after rating reads the server, which stored the follow.
        assertEquals("UnFollow", activity.followButton.getText().toString());   // as stored
        assertEquals("1", activity.followersCountText.getText().toString());

        activity.findViewById(R.id.fab_user_prof).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(bo.id), chat.getStringExtra("r_user_id"));
        assertEquals("Bo Ray", chat.getStringExtra("r_user_name"));
        // Bo has no picture, so his picture id is "0".
        assertEquals("0", chat.getStringExtra("r_user_prof_pic_id"));
        assertEquals(false, chat.getBooleanExtra("launched_from_search", true));
    }

    @Test
    public void pictureViewerLoadsThePictureFromAProfile() throws Exception
    {
        User me = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bo = server.addUser("Bo Ray", mail("bo"), "secret1", true);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 300 by 200 bitmap is compressed to a JPEG at quality 90 and stored as Bo's picture.
        // The viewer later reports that width, 300.
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        server.setPicture(bo, jpeg.toByteArray());
        logIn(me);
        UserProfActivity profile = openUserProfile(bo);
        waitForImage(profile.profImage::isEnabled);   // the picture loaded
        profile.profImage.performClick();
        Intent viewer = shadowOf(profile).getNextStartedActivity();
        assertEquals(true, viewer.getBooleanExtra("play_exit_anim", false));

        ProfilePicActivity activity = Robolectric.buildActivity(ProfilePicActivity.class, viewer).setup().get();
        waitForImage(activity.zoomImageView::hasImage);
        assertEquals(300, activity.zoomImageView.getSWidth());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A second visit gets the picture from the image cache; it opens the viewer all the same
        UserProfActivity again = openUserProfile(bo);
        waitForImage(again.profImage::isEnabled);
        again.profImage.performClick();
        assertEquals(ProfilePicActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** waitFor, with the clock running: Volley's ImageLoader hands over its replies 100 ms later. */
    static void waitForImage(BooleanSupplier loaded)
    {
        // On each poll the main looper's clock moves 100 ms, so the replies the image loader posts
        // later get delivered.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loaded.getAsBoolean();
        });
    }

    static UserProfActivity openUserProfile(User user)
    {
        // A bare AppCompatActivity gives launch a caller to start from. The intent it started is
        // then used to build the profile screen.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserProfActivity.launch(new int[]{10, 10}, String.valueOf(user.id), caller);
        return Robolectric.buildActivity(UserProfActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Answers the gallery that the screen opened with a 900 x 600 picture. */
    static void pickPhoto(Activity activity) throws Exception
    {
        // Takes the gallery intent the screen started and answers it with a file Uri. The answer
        // is matched to that intent when it is delivered.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture))
        {
            // Writes a 900 by 600 JPEG at quality 90 into the app's cache directory.
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // the cropper shows 40 ms later
    }

    static Button findButton(View view, String text)
    {
        // Searches depth first and returns the first Button whose text equals the given text,
        // ignoring case. Returns null when no button matches.
        if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(text))
        {
            return (Button) view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the item of the open bottom sheet whose menu id is given. */
    static void pickSheetItem(int itemId)
    {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The newest dialog is taken to be the open sheet, and its items are read from the first
        // AdapterView in its window.
        AdapterView<?> list = find(sheet.getWindow().getDecorView(), AdapterView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId)
            {
                // Clicks with the adapter's own item id for that row, and returns after the first
                // matching menu item.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // Fails the test when the open sheet has no item with that id.
        throw new AssertionError("no sheet item " + itemId);
    }

    static String snackbarText(Activity activity)
    {
        // Looks up the design library's snackbar text view in the window, and returns null when no
        // snackbar is shown.
        TextView text = (TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
