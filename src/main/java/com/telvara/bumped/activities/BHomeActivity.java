/*
 * Drives the signed-in home screen: a paged, pull-to-refresh event feed with a footer that shows
 * loading, end-of-feed or retry state, a navigation drawer with a profile header, toolbar badges
 * for unread notifications and messages, and a floating action menu. refreshEvents builds the feed
 * request, and parseEvents turns a feed response into EventBean rows, keeping currentPage, hasMore
 * and isLoading in step. Per-row actions store the tapped bean in selectedEvent and start a child
 * screen with a fixed request code. onActivityResult then patches that same bean's counters and
 * redraws the list without a reload. List state survives recreation through onSaveInstanceState
 * and the restore branch of onCreate, and logout clears preferences before relaunching the login
 * screen in a fresh task.
 */
package com.telvara.bumped.activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.EventActionListener;
import com.telvara.bumped.adapters.EventListAdapter;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.network.JsonRequest;
import com.telvara.bumped.font.FontSpan;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.appcompatbckport.PullRefreshLayout;
import com.telvara.bumped.views.appcompatbckport.RefreshListener;
import com.telvara.bumped.views.appcompatbckport.SwipeRefreshHintLayout;
import com.telvara.bumped.views.common.FontTextView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.telvara.bumped.views.volley.CircularNetworkImageView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.telvara.bumped.app.ApiUrls.ALL_EVENTS_FEEDS_URL;
import static com.telvara.bumped.app.ApiUrls.EVENT_GCM_URL;
import static com.telvara.bumped.app.ApiUrls.MY_PROFILE_URL;
import static com.telvara.bumped.app.ApiUrls.PROF_PIC_URL;
import static com.telvara.bumped.app.ApiUrls.SAVE_GCM_ID_URL;
import static com.telvara.bumped.app.ApiUrls.UNREAD_MSG_COUNT_URL;
import static com.telvara.bumped.app.ApiUrls.UNREAD_NOTIFI_COUNT_URL;

/**
 * Serves as the drawer's item listener, as the EventListAdapter's row action callback through
 * onPrimaryAction, onSecondaryAction and onTertiaryAction, and as the pull-to-refresh callback
 * through refresh.
 */
public class BHomeActivity extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        EventActionListener, RefreshListener {

    /**
     * Handed to the EventListAdapter at creation and dismissed in onDestroy if it is still
     * showing.
     */
    private com.cocosw.bottomsheet.BottomSheet bottomSheet;

    /* Navigation UI */
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    /**
     * Both header states are toggled by loadNavProfile: the spinner is shown and the no-connection
     * row is hidden before each profile request.
     */
    LinearLayout navLoadingLayout;
    LinearLayout navNoConnLayout;
    TextView navHeadTitle;
    TextView navHeadSubTitle;
    CircularNetworkImageView navAvatar;

    /* Controls */
    PullRefreshLayout pullRefreshLayout;
    ListView eventListView;
    /**
     * Inflated with no parent and holds the three footer rows, which are managed so that at most
     * one of them is visible at a time.
     */
    private FrameLayout footerView;
    /**
     * Each write through this shared editor is followed by commit(), so preference changes are
     * stored synchronously at the point they are made.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /* No connection view */
    RelativeLayout noConnLayout;
    /**
     * Reused for two states: the "No event found" text set by parseEvents and the retry string set
     * by refreshEvents when offline.
     */
    FontTextView noConnMessage;
    ImageView noConnImage;

    /* Footer */
    LinearLayout noMoreEventLayout;
    /**
     * Only one row is shown at a time: the load-more spinner while a next page is requested, the
     * end-of-feed row after an empty page, and the error row, which is clickable and retries.
     */
    LinearLayout loadMoreEventLayout;
    LinearLayout errLoadEventLayout;

    /* Loading view */
    LinearLayout loadingLayout;

    /* Toolbar title */
    private TextView toolbarTitle;

    /* Toolbar */
    private RelativeLayout notifLayout;
    private RelativeLayout msgLayout;
    /**
     * These badge views are filled only through setNotifBadge and setMsgBadge, which hide them for
     * counts below 1.
     */
    TextView notifCountView;
    TextView msgCountView;

    /* Adapter */
    private EventListAdapter eventAdapter;

    /* Dialog */
    private SweetAlertDialog sweetAlertDialog;

    /* Fab */
    FloatingActionMenu fabMenu;
    private FloatingActionButton postFab;
    private FloatingActionButton followingFab;
    private FloatingActionButton inboxFab;

    /* Requests */
    private JsonRequest profileRequest;

    /* Event type tracker */
    String eventFilter;

    int newEventCount;

    /**
     * Lowered by the number of items read when the notifications screen returns (request code
     * 106), and redrawn through setNotifBadge.
     */
    int notifCount;

    int msgCount;

    int requestCount;

    /* List scroll (HomeListScrollListener) */
    int lastScrollY;

    int lastFirstVisibleItem;

    /* Events */
    private ArrayList<EventBean> eventList;
    /**
     * Starts at 1 and is reset to 1 by every non-load-more refresh. parseEvents advances it only
     * after a load-more response parses without error, so a page that fails to parse is requested
     * again.
     */
    int currentPage;
    /**
     * Set true before a reload is scheduled and cleared when parsing finishes, when parsing fails,
     * on offline refresh, and in onStart and onResume, so a stale true never outlives a pause.
     */
    volatile boolean isLoading;
    /**
     * Set to false once a page arrives with no events and set back to true in onCreate.
     */
    transient boolean hasMore;
    /**
     * Saved and restored with the list, cleared by every first-page refresh, and passed as the
     * load-more flag by onNewIntent and the initial load in onCreate.
     */
    volatile boolean isLoadMoreRequest;

    /* Selected event */
    private EventBean selectedEvent;

    /**
     * Used as the log tag when Play Services is unavailable.
     */
    String appName;

    /* BroadCast receiver */
    private BroadcastReceiver homeEventReceiver = new HomeCountReceiver(this);

    /**
     * Sets the feed to the "all" filter on page 1 with zero counters before onCreate runs.
     * onCreate sets the filter again.
     */
    public BHomeActivity() {
        appName = "Bumped";
        newEventCount = 0;
        notifCount = 0;
        requestCount = 0;
        currentPage = 1;
        eventFilter = "all";
    }

    /**
     * Caps the badge text at two characters. For example, 0 or a negative count hides the badge, 4
     * shows "4" and 12 shows "9+".
     */
    void setMsgBadge(int count) {
        if (count < 1) {
            msgCountView.setVisibility(View.GONE);
        } else {
            msgCountView.setVisibility(View.VISIBLE);
            if (count > 9) {
                msgCountView.setText("9+");
            } else {
                msgCountView.setText(count + "");
            }
        }
    }

    /**
     * Assumes the NavigationView's first child is its NavigationMenuView and turns off only the
     * vertical scrollbar. Both null checks make it a no-op when the view or child is absent.
     */
    private void disableNavScrollBar(NavigationView nav) {
        if (nav != null) {
            NavigationMenuView navMenuView = (NavigationMenuView) nav.getChildAt(0);
            if (navMenuView != null) {
                navMenuView.setVerticalScrollBarEnabled(false);
            }
        }
    }

    /**
     * Passes the screen coordinates of the view's horizontal center and top edge as the reveal
     * origin. For example, a view at x=40 with width 100 yields x=90. The zero animations suppress
     * the default transition so only the profile screen's own effect plays.
     */
    void startTransitionFrom(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        location[0] += view.getWidth() / 2;
        MyProfActivity.launch(location, this);
        overridePendingTransition(0, 0);
    }

    /**
     * Sends the event id in a POST to the event GCM endpoint. It runs independently of the feed
     * reload that onActivityResult schedules right after it for request code 103.
     */
    private void loadEvent(String eventId) {
        HomeEventRequest request = new HomeEventRequest(this, Request.Method.POST, EVENT_GCM_URL,
                null, new HomeEventResponseListener(this),
                new HomeNetworkErrorListener(this), eventId);

        BAppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Maps each "events_feed" entry onto an EventBean by a fixed field order. For example,
     * event_title goes into location, comment_count into status, event_interested_count into
     * joineeCount and event_joined_count into maxJoinees, and onActivityResult and
     * onSecondaryAction read them back under those names. It then sets the footer and empty state
     * and advances the page only for load-more responses.
     */
    void parseEvents(JSONObject response, boolean isLoadMore) {
        try {
            // A first-page response replaces the list, so the list is emptied and redrawn before
            // parsing. A load-more response appends to what is already shown.
            if (!isLoadMore) {
                // clear current list
                eventList.clear();
                eventAdapter.notifyDataSetChanged();
            }
            // A missing "events_feed" key or a wrong-typed field throws JSONException and jumps to
            // the catch block. Entries added before the failing one stay in the list.
            JSONArray feedArray = response.getJSONArray("events_feed");
            // A non-empty page hides the end and error rows and stops the pull indicator. The
            // load-more spinner row is left as it is here.
            if (feedArray.length() > 0) {
                for (int i = 0; i < feedArray.length(); i++) {
                    JSONObject feedObj = (JSONObject) feedArray.get(i);
                    EventBean item = new EventBean();
                    item.setId(feedObj.getInt("event_id"));
                    item.setOwnerId(feedObj.getInt("event_creator_id"));
                    item.setTitle(feedObj.getString("event_creator_name"));
                    item.setDescription(feedObj.getString("event_creator_prof_picid"));
                    item.setDate(feedObj.getString("event_creation_tym"));
                    item.setTime(feedObj.getString("event_start_time"));
                    item.setLocation(feedObj.getString("event_title"));
                    item.setCategory(UiUtils.unescapeHtml(feedObj.getString("event_description")));
                    item.setImageUrl(feedObj.getString("event_pic_id"));
                    item.setJoined(feedObj.getBoolean("event_has_time"));
                    item.setPrivateEvent(feedObj.getBoolean("event_has_map"));
                    item.setLatitude(feedObj.getDouble("event_map_latitude"));
                    item.setLongitude(feedObj.getDouble("event_map_longitude"));
                    item.setAddress(feedObj.getString("event_map_loc"));
                    item.setHost(feedObj.getString("event_max_joinee_count"));
                    item.setMaxJoinees(feedObj.getInt("event_joined_count"));
                    item.setJoineeCount(feedObj.getInt("event_interested_count"));
                    item.setStatus(feedObj.getInt("comment_count"));
                    item.setPrice(feedObj.getDouble("aspect_ratio"));
                    item.setNotes(feedObj.getString("event_short_url"));
                    item.setOwnerName(feedObj.getString("event_activity_status"));
                    eventList.add(item);
                }
                noMoreEventLayout.setVisibility(View.GONE);
                errLoadEventLayout.setVisibility(View.GONE);
                pullRefreshLayout.setRefreshing(false);
            } else {
                // An empty page means the feed is exhausted: hasMore becomes false and the
                // end-of-feed row replaces the spinner.
                hasMore = false;
                loadMoreEventLayout.setVisibility(View.GONE);
                noMoreEventLayout.setVisibility(View.VISIBLE);
                errLoadEventLayout.setVisibility(View.GONE);
                pullRefreshLayout.setRefreshing(false);
            }

            // An empty list after parsing, such as a first page with no entries, replaces every
            // footer and spinner with the no-connection panel, without its image and with "No
            // event found" as its text.
            if (eventList.size() < 1) {
                // show no event state
                loadMoreEventLayout.setVisibility(View.GONE);
                noMoreEventLayout.setVisibility(View.GONE);
                errLoadEventLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);

                noConnLayout.setVisibility(View.VISIBLE);
                noConnImage.setVisibility(View.GONE);
                noConnMessage.setText("No event found");
            } else {
                loadingLayout.setVisibility(View.GONE);
                noConnLayout.setVisibility(View.GONE);
            }
            // A single redraw after all state changes covers both the appended rows and any
            // replaced rows.
            eventAdapter.notifyDataSetChanged();
            isLoading = false;
            // Only load-more advances the page. For example, on page 2 a successful next-page
            // parse makes it 3, while a first-page parse leaves it at the 1 set by refreshEvents.
            if (isLoadMore) {
                currentPage = currentPage + 1;
            }
        } catch (JSONException e) {
            isLoading = false;
            loadingLayout.setVisibility(View.GONE);
            pullRefreshLayout.setRefreshing(false);
            eventAdapter.notifyDataSetChanged();
            showMoreErrorFooter();
            e.printStackTrace();
        }
    }

    /**
     * isLoadMore asks for the next page and shows the footer spinner. Otherwise isRefresh marks a
     * pull-to-refresh that hides the center spinner, and isEventFilter clears the list and forces
     * the spinner for a filter change. The request is built in every case but sent only when the
     * device reports a connection.
     */
    final void refreshEvents(boolean isLoadMore, boolean isRefresh, boolean isEventFilter) {
        // Load-more keeps the current page and list untouched and only swaps the footer to its
        // spinner row.
        if (isLoadMore) {
            loadMoreEventLayout.setVisibility(View.VISIBLE);
            noMoreEventLayout.setVisibility(View.GONE);
            errLoadEventLayout.setVisibility(View.GONE);
        } else {
            if (isRefresh) {
                loadingLayout.setVisibility(View.GONE);
                errLoadEventLayout.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                errLoadEventLayout.setVisibility(View.GONE);
            }
            // A filter change must not briefly show the old filter's rows, so the list is emptied
            // and the spinner is shown even on a refresh.
            if (isEventFilter) {
                loadingLayout.setVisibility(View.VISIBLE);
                // clear current list
                eventList.clear();
                eventAdapter.notifyDataSetChanged();
            }
            noConnLayout.setVisibility(View.GONE);
            // Any non-load-more call restarts paging from page 1 and clears the saved load-more
            // flag.
            currentPage = 1;
            isLoadMoreRequest = false;
        }

        // Both listeners receive isLoadMore, and the error listener also receives isRefresh, so
        // the response side can tell which footer or spinner state to undo.
        HomeFeedRequest request = new HomeFeedRequest(this, Request.Method.POST, ALL_EVENTS_FEEDS_URL,
                null, new HomeFeedResponseListener(this, isLoadMore),
                new HomeFeedErrorListener(this, isRefresh, isLoadMore), isLoadMore);
        if (UiUtils.isNetworkConnected(this)) {
            BAppController.getInstance().addToRequestQueue(request);
        } else {
            // Offline pull-to-refresh stops the pull indicator and shows the retry footer while
            // keeping the rows already loaded.
            if (isRefresh) {
                pullRefreshLayout.setRefreshing(false);
                errLoadEventLayout.setVisibility(View.VISIBLE);
                noMoreEventLayout.setVisibility(View.GONE);
                loadMoreEventLayout.setVisibility(View.GONE);
                isLoading = false;
            } else {
                // Offline initial or load-more request: with no rows, the full-screen retry panel
                // (image and retry text) is shown, and with existing rows only the footer error
                // row is shown.
                loadingLayout.setVisibility(View.GONE);
                if (eventList.size() == 0) {
                    noConnLayout.setVisibility(View.VISIBLE);
                    noConnImage.setVisibility(View.VISIBLE);
                    noConnMessage.setText(getResources().getString(R.string.no_conn_retry));
                } else {
                    loadMoreEventLayout.setVisibility(View.GONE);
                    noMoreEventLayout.setVisibility(View.GONE);
                    errLoadEventLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same capping as setMsgBadge: below 1 hides it, 1 to 9 shows the number and anything larger
     * shows "9+".
     */
    void setNotifBadge(int count) {
        if (count < 1) {
            notifCountView.setVisibility(View.GONE);
        } else {
            notifCountView.setVisibility(View.VISIBLE);
            if (count > 9) {
                notifCountView.setText("9+");
            } else {
                notifCountView.setText(count + "");
            }
        }
    }

    /**
     * Applies a custom font, white color and a fixed 26sp size across the whole title text.
     */
    private void setToolbarTitle(String tbTitle) {
        SpannableStringBuilder toolbarTitleSpan = new SpannableStringBuilder(tbTitle);
        toolbarTitleSpan.setSpan(new FontSpan(this, "Audiowide-Regular.ttf"),
                0, toolbarTitleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolbarTitleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                0, toolbarTitleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan takes pixels, so 26sp is converted with the display metrics. For
        // example, a scaled density of 2.0 gives 52 px.
        toolbarTitleSpan.setSpan(new AbsoluteSizeSpan((int) (TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 26, getResources().getDisplayMetrics()))),
                0, toolbarTitleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolbarTitle.setText(toolbarTitleSpan);
    }

    /**
     * Request code 103 is handled in onActivityResult, which reloads the "all" feed and loads the
     * created event.
     */
    final void openCreateEvent() {
        Intent createEvent = new Intent(this, CreateEventActivity.class);
        startActivityForResult(createEvent, 103);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Request code 106 returns how many notifications were read, and onActivityResult subtracts
     * that from the badge count.
     */
    final void openNotifications() {
        Intent notif = new Intent(this, NotificationActivity.class);
        startActivityForResult(notif, 106);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Request code 105 causes onActivityResult to refetch the unread message count.
     */
    final void openMessageInbox() {
        Intent intent = new Intent(this, MessageInboxActivity.class);
        startActivityForResult(intent, 105);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    final void onMessageClicked() {
        openMessageInbox();
    }

    final void onNotificationClicked() {
        openNotifications();
    }

    /**
     * Builds the full-size picture URL from the stored picture id, falling back to "0", at 800 by
     * 800. It uses startActivity without a result, so nothing is refreshed when the viewer closes.
     */
    final void openProfilePic() {
        Intent intent = new Intent(this, ProfilePicActivity.class);
        String ownerPictureUrl = String.format(PROF_PIC_URL, prefs.getString("logged_in_user_prof_pic_id",
                "0"), 800, 800);
        intent.putExtra("image_url", ownerPictureUrl);
        intent.putExtra("play_exit_anim", false);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must be called from the main
     * thread. The runnable runs about 100 ms later.
     */
    private void scheduleFirstPageReload() {
        new Handler().postDelayed(new HomeSwipeRefreshRunnable(this), 100);
    }

    /**
     * Asks the server for the unread message count. It is called from onCreate, after the inbox
     * returns OK and when onResume finds the refresh_chat_badge flag.
     */
    private void fetchMessageCount() {
        HomeMsgCountRequest request = new HomeMsgCountRequest(this, Request.Method.POST,
                UNREAD_MSG_COUNT_URL, null, new HomeCountResponseListener(this),
                new HomeMsgCountErrorListener(this));

        BAppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches the unread notification count once at creation. Afterwards the badge is only lowered
     * locally from notification-screen results.
     */
    private void fetchNotificationCount() {
        HomeAuthRequest request = new HomeAuthRequest(this, Request.Method.POST,
                UNREAD_NOTIFI_COUNT_URL, null, new HomeCountListener(this),
                new HomeFetchErrorListener(this));
        BAppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Returns true only when Play Services reports SUCCESS. A user-resolvable error shows the
     * platform's fix-it dialog with request code 9000, and any other error is only logged. Both
     * failure cases return false.
     */
    final boolean checkPlayServices() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(resultCode)) {
                api.getErrorDialog(BHomeActivity.this, resultCode, 9000).show();
            } else {
                Log.i(appName, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * The dialog has no cancel button and cannot be dismissed with back, so the confirm listener
     * is the only way out. It is kept in a field so onDestroy can dismiss it if the activity goes
     * away while it is showing.
     */
    final void showPasswordChangedDialog() {
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Password changed");
        sweetAlertDialog.setContentText("It seems you have changed your account password " +
                "from a different device. Please login again");
        sweetAlertDialog.setConfirmText("Re-Login");
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.setCancelable(false); // non cancellable
        sweetAlertDialog.setConfirmClickListener(new HomeDialogConfirmListener(this));
        sweetAlertDialog.show();
    }

    /**
     * Wipes stored session data, closes every activity in this task's affinity and starts the
     * login screen in a new, cleared task, so back cannot return to signed-in screens.
     */
    final void logout() {
        // Clear user preferences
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
        // No GCM ID
        prefsEditor.putString("gcm_reg_id", "n");
        // SharedPreferences.Editor applies clear() before all puts in the same commit, whatever
        // the call order. The null puts remove their keys, and gcm_reg_id is left stored as "n"
        // after the commit.
        prefsEditor.clear();
        prefsEditor.commit();
        // Hide spinner
        loadingLayout.setVisibility(View.GONE);
        // finishAffinity finishes this activity and those below it with the same affinity. The
        // login activity is then started with NEW_TASK and CLEAR_TASK so it becomes the root of a
        // fresh task.
        android.support.v4.app.ActivityCompat.finishAffinity(this);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        Intent intent = new Intent(this, BLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Shows the list spinner and posts to the GCM id endpoint. The success and error listeners
     * take over from here, and logout() is what clears local state and leaves the screen.
     */
    private void performLogout() {
        loadingLayout.setVisibility(View.VISIBLE); // show spinner
        HomeRegIdRequest request = new HomeRegIdRequest(this, Request.Method.POST, SAVE_GCM_ID_URL,
                null, new HomeLogoutListener(this), new HomeErrorSnackbarListener(this));
        BAppController.getInstance().addToRequestQueue(request);
    }

    /**
     * selectedEvent is remembered so the comment delta returned under request code 100 can be
     * applied to this same bean, which the adapter shows directly.
     */
    @Override
    public void onPrimaryAction(EventBean item) {
        // Open comment list activity where comment can be added
        selectedEvent = item;
        Intent i = new Intent(this, ShowCommentsActivity.class);
        i.putExtra("event_id", item.getId());
        i.putExtra("event_creator_id", item.getOwnerId());
        startActivityForResult(i, 100);
        overridePendingTransition(R.anim.popup_show, 0);
    }

    /* Navigation item click listener */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The two feed items differ: "all" shows the center spinner and schedules a first-page
        // reset reload, while "my" only switches the filter and schedules the first-page reload.
        // Both are refused with a snackbar when offline.
        int id = item.getItemId();
        if (id == R.id.nav_all_events) {
            if (UiUtils.isNetworkConnected(this)) {
                noConnLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                isLoading = true;
                eventFilter = "all";
                scheduleEventsRefresh();
            } else {
                Snackbar.make(findViewById(R.id.root_home), R.string.no_connection,
                        Snackbar.LENGTH_LONG).show();
            }
        } else if (id == R.id.nav_my_events) {
            if (UiUtils.isNetworkConnected(this)) {
                eventFilter = "my";
                isLoading = true;
                scheduleFirstPageReload();
            } else {
                Snackbar.make(findViewById(R.id.root_home), R.string.no_connection,
                        Snackbar.LENGTH_LONG).show();
            }
        } else if (id == R.id.nav_search) {
            // open user search activity
            Intent find = new Intent(this, SearchUserFrChatActivity.class);
            // trigger global search
            find.putExtra("is_global_search", true);
            startActivity(find);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, BSettingsActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (id == R.id.nav_logout) {
            performLogout();
        } else if (id == R.id.nav_help) {
            Intent manual = new Intent(this, BWebViewActivity.class);
            manual.putExtra("passed_url", "file:///android_asset/bumped_help.html");
            manual.putExtra("passed_title", getString(R.string.nav_head_help));
            startActivity(manual);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, BAboutPrefActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // The drawer closes for every item, including unknown ones, and returning true marks the
        // tapped item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Passes getLocation() as the event name because parseEvents stores event_title in that field.
     * Request code 101 returns how many join requests were approved.
     */
    @Override
    public void onSecondaryAction(EventBean item) {
        // Open event joinee list activity
        selectedEvent = item;
        Intent i = new Intent(this, EventJoineeListActivity.class);
        i.putExtra("event_name", item.getLocation());
        i.putExtra("event_id", item.getId());
        startActivityForResult(i, 101);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The request is kept in profileRequest. The header spinner is shown before sending, and the
     * no-connection row is hidden so a retry tap does not leave both visible.
     */
    public void loadNavProfile() {
        // make network request to get nav profile data
        navLoadingLayout.setVisibility(View.VISIBLE);
        navNoConnLayout.setVisibility(View.GONE);
        profileRequest = new HomeUserRequest(this, Request.Method.POST, MY_PROFILE_URL,
                null, new UserProfileResponseListener(this),
                new HomeErrorListener(this));
        // Add request to queue
        BAppController.getInstance().addToRequestQueue(profileRequest);
    }

    /**
     * Request code 104 returns how many invitees joined, which onActivityResult adds to this
     * bean's joined count.
     */
    @Override
    public void onTertiaryAction(EventBean item) {
        selectedEvent = item;
        Intent i = new Intent(this, SearchUserFrInviteActivity.class);
        i.putExtra("event_id", item.getId());
        startActivityForResult(i, 104);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Called by the pull-to-refresh layout. Like the other schedulers, it posts its runnable 100
     * ms later on a Handler bound to the current thread's Looper.
     */
    @Override
    public void refresh() {
        new Handler().postDelayed(new HomeFirstPageRunnable(this), 100);
    }

    /**
     * runOnUiThread runs the runnable at once when already on the main thread and otherwise posts
     * it there. This allows a load-more to be started from any thread.
     */
    public void refreshOnUiThread() {
        runOnUiThread(new HomeLoadMoreRunnable(this));
    }

    /**
     * Used by the "all" drawer item and by the create-event result. Both set the filter and
     * spinner first, then let the runnable reload after 100 ms.
     */
    public void scheduleEventsRefresh() {
        new Handler().postDelayed(new HomeFirstPageResetRunnable(this), 100);
    }

    /**
     * Shows only the retry row, for example after a parse failure.
     */
    public void showMoreErrorFooter() {
        errLoadEventLayout.setVisibility(View.VISIBLE);
        noMoreEventLayout.setVisibility(View.GONE);
        loadMoreEventLayout.setVisibility(View.GONE);
    }

    /**
     * Results are applied locally to selectedEvent or the badges instead of reloading the feed.
     * Non-OK results and unknown codes are ignored. Extras read with get() and cast to int throw
     * if the extra is absent, and those cases are caught and only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    try {
                        // status holds comment_count, so the returned delta is added to it. For
                        // example, 5 plus -2 gives 3, while 5 plus -7 gives -2, which is rejected
                        // and leaves 5.
                        int resultA = (int) data.getExtras().get("comment_added");
                        if (selectedEvent != null) {
                            resultA = selectedEvent.getStatus() + resultA;
                            if (resultA >= 0) {
                                selectedEvent.setStatus(resultA);
                            }
                        }
                        eventAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 101:
                if (resultCode == RESULT_OK) {
                    try {
                        int resultB = (int) data.getExtras().get("request_approved");
                        if (selectedEvent != null) {
                            // Approved requests move from the pending count to the joined count.
                            // For example, joineeCount 4, maxJoinees 2 and 3 approved give 1 and
                            // 5. A pending result of 0 is kept, but a joined result of 0 is not
                            // stored because of the stricter > 0 check.
                            int joineeCount = selectedEvent.getJoineeCount() - resultB;
                            if (joineeCount >= 0) {
                                selectedEvent.setJoineeCount(joineeCount);
                            }
                        }
                        if (selectedEvent != null) {
                            int joinedCount = selectedEvent.getMaxJoinees() + resultB;
                            if (joinedCount > 0) {
                                selectedEvent.setMaxJoinees(joinedCount);
                            }
                        }
                        eventAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 102:
                if (resultCode == RESULT_OK) {
                    // Update nav header profile
                    navHeadTitle.setText(prefs.getString("logged_in_user_name", ""));
                    // Rebuilds the avatar URL at 100dp converted to pixels from the updated stored
                    // picture id, so the header reflects profile edits without a new profile
                    // request.
                    navAvatar.setImageUrl(String.format(PROF_PIC_URL, prefs.getString("logged_in_user_prof_pic_id", "0"),
                            UiUtils.dpToPx(100.0F), UiUtils.dpToPx(100.0F)),
                            BAppController.getInstance().getImageLoader());
                    navAvatar.setErrorImageResId(R.drawable.default_avatar);
                    navAvatar.setDefaultImageResId(R.drawable.default_avatar);
                }
                break;

            case 103:
                if (resultCode == RESULT_OK) {
                    // set menu item check all event
                    MenuItem allEventItem = navigationView.getMenu().findItem(R.id.nav_all_events);
                    // The All events item is checked so the drawer matches the "all" filter that
                    // the reload below switches to.
                    if (allEventItem != null) {
                        allEventItem.setCheckable(true);
                        allEventItem.setChecked(true);
                    }
                    // The new event's id is read without the try/catch used by the other cases.
                    // The feed is then reloaded as if All events had been picked.
                    loadEvent((String) data.getExtras().get("event_id"));
                    // show list spinner
                    noConnLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    isLoading = true;
                    eventFilter = "all";
                    scheduleEventsRefresh();
                }
                break;

            case 104:
                if (resultCode == RESULT_OK) {
                    try {
                        int resultB = (int) data.getExtras().get("event_joined");
                        if (selectedEvent != null) {
                            resultB = selectedEvent.getMaxJoinees() + resultB;
                            // Only positive totals are stored. For example, 3 joined plus 2 gives
                            // 5, while a total of 0 or less leaves the old value.
                            if (resultB > 0) {
                                selectedEvent.setMaxJoinees(resultB);
                            }
                        }
                        eventAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 105:
                if (resultCode == RESULT_OK) {
                    fetchMessageCount();
                }
                break;

            case 106:
                if (resultCode == RESULT_OK) {
                    // An absent extra counts as 0 read. For example, 7 unread minus 3 read leaves
                    // 4, and a result below 1 hides the badge.
                    int resultB = data.getIntExtra("notifi_read", 0);
                    notifCount = notifCount - resultB;
                    setNotifBadge(notifCount);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Back first closes the drawer, then the open FAB menu, and only then leaves the activity.
     * Each press does only one of these.
     */
    @Override
    public void onBackPressed() {
        // Check for navigation drawer
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Check for Fab menu
        else if (fabMenu.isOpened()) {
            fabMenu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. Preferences are read before anything writes to them. Views are bound
     * after setContentView. The footer is attached before the adapter. Saved state is restored
     * before deciding whether to load. The receiver and three network requests start only after
     * every view they touch exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = BAppController.getPreferences(this);
        // The editor is created from a separate getPreferences call but edits the same
        // preferences, and every later write goes through it.
        prefsEditor = BAppController.getPreferences(this).edit();
        // Home feed type
        eventFilter = "all";
        isLoading = false;
        // Expect more events
        hasMore = true;
        isLoadMoreRequest = false;
        isLoadMoreRequest = false;

        // The new-event counter is zeroed and the tray notification with id 10001 is cancelled,
        // because opening home counts as having seen them.
        prefsEditor.putInt("gcm_unread_new_event", 0).commit();
        NotificationManager gcmManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        gcmManager.cancel(10001); // clear the gcm notification in tray

        setContentView(R.layout.activity_bhome);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        // Only the title view lookup and the badge views are guarded here. The click listeners and
        // title view lookups below assume the toolbar exists.
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // toolbar views
            notifLayout = (RelativeLayout) toolbar.findViewById(R.id.toolbar_notif);
            msgLayout = (RelativeLayout) toolbar.findViewById(R.id.toolbar_msg);
            notifCountView = (TextView) toolbar.findViewById(R.id.tv_notification_count);
            msgCountView = (TextView) toolbar.findViewById(R.id.tv_msg_count);
        }

        // toolbar views click listener
        notifLayout.setOnClickListener(new HomeNotificationsClickListener(this));
        msgLayout.setOnClickListener(new HomeInboxClickListener(this));

        // set toolbar title
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_home_title);
        // The toolbar title is drawn by setToolbarTitle in the custom TextView, because the
        // built-in title was disabled above.
        setToolbarTitle("bumped ");

        /* No connection layout */
        noConnLayout = (RelativeLayout) findViewById(R.id.home_no_conn);
        noConnMessage = (FontTextView) findViewById(R.id.ftv_no_conn_msg_home);
        noConnImage = (ImageView) findViewById(R.id.iv_no_conn_home);

        // loading layout
        loadingLayout = (LinearLayout) findViewById(R.id.loading_home);

        // fab menu
        fabMenu = (FloatingActionMenu) findViewById(R.id.fab_menu_home);
        fabMenu.setOnMenuButtonClickListener(new HomeRevealClickListener(this));

        // fab buttons
        postFab = (FloatingActionButton) findViewById(R.id.fab_post);
        followingFab = (FloatingActionButton) findViewById(R.id.fab_following);
        inboxFab = (FloatingActionButton) findViewById(R.id.fab_inbox);
        postFab.setOnClickListener(new HomeFirstOptionClickListener(this));
        followingFab.setOnClickListener(new HomeSecondOptionClickListener(this));
        inboxFab.setOnClickListener(new HomeThirdOptionClickListener(this));

        // Tapping outside the expanded FAB menu closes it. onBackPressed handles the back key
        // separately.
        fabMenu.setClosedOnTouchOutside(true);

        eventListView = (ListView) findViewById(R.id.home_event_list);
        // Footer view
        footerView = (FrameLayout) LayoutInflater.from(this).
                inflate(R.layout.home_event_footer, null, false);
        noMoreEventLayout = (LinearLayout) footerView.findViewById(R.id.ll_no_more_event);
        loadMoreEventLayout = (LinearLayout) footerView.findViewById(R.id.ll_load_more_event);
        errLoadEventLayout = (LinearLayout) footerView.findViewById(R.id.ll_err_load_event);
        // The error row doubles as the retry button for a failed or offline load.
        errLoadEventLayout.setOnClickListener(new HomeLoadMoreClickListener(this));
        // initially hide load more view
        loadMoreEventLayout.setVisibility(View.GONE);

        // add footer to the list
        eventListView.addFooterView(footerView, null, false);

        eventList = new ArrayList<>();

        // The footer was added before setAdapter because ListView on older platforms rejects
        // addFooterView once an adapter is set. The adapter shares eventList, so later in-place
        // changes appear after notifyDataSetChanged.
        eventAdapter = new EventListAdapter(this, eventList, bottomSheet);
        eventListView.setAdapter(eventAdapter);

        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.ptr_layout_home);
        pullRefreshLayout.setOnRefreshListener(this);
        // The refresh layout is given the list so pull gestures can be coordinated with the list's
        // scroll position.
        pullRefreshLayout.setRefreshListView(eventListView);

        // set pull-refresh colors
        pullRefreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two,
                R.color.sw_color_three, R.color.sw_color_four);

        // set swipe hint
        SwipeRefreshHintLayout swipeHint = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_home);
        swipeHint.setSwipeLayoutTarget(pullRefreshLayout);

        // add scroller to listview
        eventListView.setOnScrollListener(new HomeListScrollListener(this));

        /* Navigation UI */
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is synced here and again in onPostCreate so the drawer icon matches a drawer
        // state restored after recreation.
        drawerToggle = new HomeDrawerToggle(this, this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Nav item click listener
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        disableNavScrollBar(navigationView); // disable scroll bar
        // Marks All events as checked, matching the "all" filter set at the top of onCreate.
        navigationView.getMenu().findItem(R.id.nav_all_events).setChecked(true);

        /* Nav user profile region */
        View headerLayout = navigationView.getHeaderView(0);
        navLoadingLayout = (LinearLayout) headerLayout.findViewById(R.id.loading_nav);
        navNoConnLayout = (LinearLayout) headerLayout.findViewById(R.id.no_conn_nav);
        navNoConnLayout.setOnClickListener(new HomeNavClickListener(this));
        navHeadTitle = (TextView) headerLayout.findViewById(R.id.nav_head_title);
        navHeadTitle.setOnClickListener(new HomeNavTitleClickListener(this));
        navHeadSubTitle = (TextView) headerLayout.findViewById(R.id.nav_head_sub_title);
        navHeadSubTitle.setOnClickListener(new HomeNavSubtitleClickListener(this));
        // profile picture
        navAvatar = (CircularNetworkImageView) headerLayout.findViewById(R.id.nav_head_avatar);
        navAvatar.setImageResource(R.drawable.default_avatar_thumb);
        navAvatar.setOnClickListener(new ProfilePicClickListener(this));

        // Restore saved state
        if (savedInstanceState != null) {
            loadingLayout.setVisibility(View.GONE); // hide spinner
            // Restored keys must match those written in onSaveInstanceState. EventBean is
            // Parcelable, since the list is stored with putParcelableArrayList.
            currentPage = savedInstanceState.getInt("current_event_page");
            eventFilter = savedInstanceState.getString("event_type");
            isLoadMoreRequest = savedInstanceState.getBoolean("is_load_more_req");
            // eventList is replaced by the restored list and handed to the adapter. From here on
            // the field and the adapter must hold this instance, not the one created above.
            eventList = savedInstanceState.getParcelableArrayList("event_list");
            eventAdapter.updateEvents(eventList);
            // An empty restored list means nothing was loaded before recreation, so a first-page
            // load with the center spinner is started.
            if (eventList.size() == 0) {
                // need to load server feed
                refreshEvents(false, false, false);
            }
        } else {
            // On a fresh start isLoadMoreRequest was just set false, so this is a first-page load
            // that shows the center spinner.
            refreshEvents(isLoadMoreRequest, false, false);
        }

        // no connection layout click
        noConnLayout.setOnClickListener(new HomeReloadClickListener(this));

        // Marks the home screen as active for the rest of its life. onDestroy writes false.
        prefsEditor.putBoolean("is_home_active", true).commit();

        // Register receiver for home events
        LocalBroadcastManager.getInstance(this).registerReceiver(homeEventReceiver,
                new IntentFilter("home_event"));

        // Fetch notification count
        fetchNotificationCount();
        // Fetch message count
        fetchMessageCount();
        // Load navigation header data from the server
        loadNavProfile();

        // Sync with analytics
        Tracker tracker = ((BAppController) getApplication()).getTracker();
        // The screen name appends the stored user name, which is empty if none is stored.
        tracker.setScreenName("Home " + prefs.getString("logged_in_user_name", ""));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Undoes what onCreate set up: it clears the active flag, removes the receiver, and closes any
     * bottom sheet or alert dialog still showing, before the base class tears the window down.
     */
    @Override
    public void onDestroy() {
        prefsEditor.putBoolean("is_home_active", false).commit();
        // Unregister receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homeEventReceiver);
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        // Hide sweet alert dialog
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The preference fields are re-created if absent, so the counter reset works even if they
        // are not set.
        if (prefs == null) {
            prefs = BAppController.getPreferences(this);
        }
        if (prefsEditor == null) {
            prefsEditor = BAppController.getPreferences(this).edit();
        }
        prefsEditor.putInt("gcm_unread_new_event", 0).commit();
        // Reloads with the current load-more flag, which is false after any first-page refresh, so
        // a new intent normally shows the first page again.
        refreshEvents(isLoadMoreRequest, false, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Syncing after the base post-create step lets the toggle read the drawer's restored open or
     * closed state.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * A pending refresh_chat_badge flag is consumed once: it is reset, the message badge is
     * hidden, and the count is fetched again.
     */
    @Override
    protected void onResume() {
        isLoading = false;
        if (prefs.getBoolean("refresh_chat_badge", false)) {
            prefsEditor.putBoolean("refresh_chat_badge", false).commit();
            setMsgBadge(0);
            fetchMessageCount();
        }
        super.onResume();
    }

    /**
     * Saves exactly the four values the restore branch of onCreate reads. The list is written as
     * parcelables, so restored beans are copies and no longer the objects held before.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("event_list", eventList);
        outState.putInt("current_event_page", currentPage);
        outState.putString("event_type", eventFilter);
        outState.putBoolean("is_load_more_req", isLoadMoreRequest);
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears any stale loading flag before the activity is visible and starts analytics activity
     * reporting, which onStop pairs with reportActivityStop.
     */
    @Override
    protected void onStart() {
        isLoading = false;
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
