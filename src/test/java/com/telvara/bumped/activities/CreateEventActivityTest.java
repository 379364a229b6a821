/*
 * Walks the six-step event-creation wizard through its toolbar next button and checks what gets
 * posted and how errors block it. The happy path fills title, description, a time from the picker
 * dialog, an autocompleted place, a joiner limit and a camera picture. A blocked upload makes the
 * post fail once; the second attempt succeeds, and the event is reopened in ViewEventActivity to
 * check the stored fields. The second test covers empty-field errors, back navigation with the
 * discard prompt, skipping optional steps and posting while offline. The helpers read the shown
 * step, search switchers and view trees, and tap entries of dialogs.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewAnimator;

import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import apiserver.User;

import pl.aprilapps.easyphotopicker.EasyImage;

/** The six-step wizard that posts a new event. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateEventActivityTest extends AppTestCase
{
    private static String text(View view)
    {
        // String.valueOf keeps a null text from throwing and turns it into "null".
        return String.valueOf(((TextView) view).getText());
    }

    /** The wizard's step: the input its switcher shows. */
    private static int step(Activity activity)
    {
        // Steps count from 0 (title) to 5 (picture and post).
        return ((ViewAnimator) activity.findViewById(R.id.input_switcher)).getDisplayedChild();
    }

    /** Whether a switcher holds the text (the one shown is not told apart: Robolectric keeps the
     * switchers' own idea of it apart from their animators'). */
    private static boolean holds(Activity activity, int switcher, String text)
    {
        TextSwitcher view = activity.findViewById(switcher);
        // Passes when either of the switcher's two children carries the text.
        return text.equals(text(view.getChildAt(0))) || text.equals(text(view.getChildAt(1)));
    }

    private static void clickText(View view, String text)
    {
        // Walks the tree depth first and clicks every TextView whose text matches, not just the
        // first.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())))
        {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Taps an entry of the bottom sheet of picture sources that the picture step opens. */
    private static void pickSource(int position)
    {
        // Uses the most recent dialog and the first AbsListView found in its window; the item view
        // must already be laid out for getChildAt to return it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        AbsListView items = find(sheet.getWindow().getDecorView(), AbsListView.class);
        items.performItemClick(items.getChildAt(position), position, items.getAdapter().getItemId(position));
    }

    @Test
    public void theWizardPostsTheEventWithTimePlaceAndPicture() throws Exception
    {
        User user = server.addUser("Cara Host", mail("cara"), "secret1", true);
        logIn(user);
        CreateEventActivity create = Robolectric.buildActivity(CreateEventActivity.class).setup().windowFocusChanged(true).get();
        View next = create.findViewById(R.id.toolbar_create_event_nxt);

        ((EditText) create.findViewById(R.id.et_title)).setText("Bike ride");
        next.performClick();
        // Next advances from step 0 only because the title is filled.
        assertEquals(1, step(create));
        ((EditText) create.findViewById(R.id.et_desc)).setText("Along the river");
        next.performClick();

        create.findViewById(R.id.et_time).performClick();
        // The picker is a dialog fragment tagged TIME_PICKER that appears asynchronously.
        waitFor(() -> create.getSupportFragmentManager().findFragmentByTag("TIME_PICKER") != null);
        View picker = ((DialogFragment) create.getSupportFragmentManager().findFragmentByTag("TIME_PICKER")).getView();
        Calendar day = Calendar.getInstance();
        // Two days ahead keeps the chosen time in the future.
        day.add(Calendar.DAY_OF_MONTH, 2);
        find(picker, DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        find(picker, TimePicker.class).setHour(18);
        find(picker, TimePicker.class).setMinute(30);
        clickText(picker, "OK");
        // Calendar months start at 0, hence +1; for 5 March 2030 this gives "05-03-2030".
        String date = String.format("%02d-%02d-%d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
        assertEquals(date + " 18:30", text(create.findViewById(R.id.et_time)));
        next.performClick();

        PlacesAutocompleteTextView place = create.findViewById(R.id.ac_tv_loc);
        place.requestFocus();
        place.setText("baker");
        waitFor(() -> place.getAdapter().getCount() > 0);
        // The query "baker" yields a single suggestion.
        assertEquals(1, place.getAdapter().getCount());
        assertEquals("221B Baker Street, London NW1 6XE, UK", place.getAdapter().getItem(0).toString());
        // Lets the suggestion popup show before its first item is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        waitFor(() -> create.findViewById(R.id.tv_location).isShown());
        // The label keeps only the part of the address before the first comma.
        assertEquals("Location selected: 221B Baker Street", text(create.findViewById(R.id.tv_location)));
        next.performClick();

        ((EditText) create.findViewById(R.id.et_max_joinee)).setText("12");
        next.performClick();
        // On the last step the next button reads "Post".
        assertEquals("Post", text(next));

        // Entry 1 of the picture-source sheet starts the camera. The test writes a JPEG to the
        // file EasyImage reads the last photo from, then returns RESULT_OK with no data.
        pickSource(1);
        Intent camera = shadowOf(create).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(1440, 1080, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(EasyImage.lastlyTakenButCanceledPhoto(create)))
        {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(create.findViewById(R.id.fl_image_holder).isShown());

        // The picture can't be written: the post fails and can be sent again.
        File blocked = ProfileJobsTest.blockUploads();
        next.performClick();
        assertTrue(next.isEnabled());
        assertFalse(create.isUploading);
        assertTrue(blocked.delete());

        next.performClick();
        // On success the activity finishes with RESULT_OK, and the new event id goes both into the
        // result and into the stored preferences.
        waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        String eventId = shadowOf(create).getResultIntent().getStringExtra("event_id");
        assertEquals(eventId, prefs.getString("last_created_event_id", ""));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewEventActivity.class)
                .putExtra("event_id", eventId).putExtra("event_type", "").putExtra("render_exit_btn", false);
        ViewEventActivity view = Robolectric.buildActivity(ViewEventActivity.class, intent).setup().get();
        waitFor(() -> view.findViewById(R.id.ll_view_event_loading).getVisibility() == View.GONE);
        // The viewed title joins the name and the time, now with seconds.
        assertEquals("Bike ride @ " + date + " 18:30:00", text(view.findViewById(R.id.tv_event_title)));
        assertEquals("Along the river", text(view.findViewById(R.id.tv_event_desc)));
        assertEquals("221B Baker Street", text(view.findViewById(R.id.rl_loc_name)));
        assertEquals("12 max", text(view.findViewById(R.id.tv_max_joinee)));
        assertTrue(view.findViewById(R.id.fl_loading_holder).isShown());

        view.findViewById(R.id.rl_loc_name_holder).performClick();
        // Lets the map launch run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent map = shadowOf(view).getNextStartedActivity();
        assertEquals(EventMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("221B Baker Street", map.getStringExtra("loc_name"));
        assertEquals("Bike ride", map.getStringExtra("event_name"));
        // The coordinates must match the place lookup exactly, hence a delta of 0.
        assertEquals(51.523767, map.getDoubleExtra("latitude", 0), 0);
        assertEquals(-0.158555, map.getDoubleExtra("longitude", 0), 0);
    }

    @Test
    public void emptyTitleOrDescriptionBlockTheStepAndPostingNeedsAConnection()
    {
        logIn(server.addUser("Cara Host", mail("cara"), "secret1", true));
        CreateEventActivity create = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
        View next = create.findViewById(R.id.toolbar_create_event_nxt);

        next.performClick();
        // With no title, next shows the title error and stays on step 0.
        assertTrue(holds(create, R.id.error_switcher, "Please provide a title to your event"));
        assertEquals(0, step(create));
        ((EditText) create.findViewById(R.id.et_title)).setText("Bike ride");
        next.performClick();
        // The first click moves to step 1 and the second is refused because the description is
        // empty.
        next.performClick();
        assertTrue(holds(create, R.id.error_switcher, "Please provide description of your event"));
        assertEquals(1, step(create));

        // The first back returns to step 0; back on step 0 asks "Discard post?" and does not
        // finish.
        create.onBackPressed();
        create.onBackPressed();
        assertEquals(0, step(create));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Discard post?"));
        assertFalse(create.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        next.performClick();
        ((EditText) create.findViewById(R.id.et_desc)).setText("Along the river");
        next.performClick();
        // Skipping steps 2, 3 and 4 reaches step 5, where the picture-source sheet opens and is
        // dismissed below.
        for (int step = 2; step < 5; step++)
        {
            create.findViewById(R.id.step_skip).performClick();
        }
        assertEquals(5, step(create));
        ShadowDialog.getLatestDialog().dismiss();
        // Offline, posting shows the no-connection message, keeps next enabled and leaves the
        // wizard open.
        setOnline(false);
        next.performClick();
        waitFor(() -> shows(create.getWindow().getDecorView(), "No connection available."));
        assertTrue(next.isEnabled());
        assertFalse(create.isFinishing());
    }
}
