package com.telvara.bumped.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.EventActionListener;
import com.telvara.bumped.adapters.EventListAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.appcompatbckport.PullRefreshLayout;
import com.telvara.bumped.views.appcompatbckport.RefreshListener;
import com.telvara.bumped.views.appcompatbckport.SwipeRefreshHintLayout;
import com.telvara.bumped.views.common.FontTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the events feed in a list with pull-to-refresh. A list footer switches between load-more,
 * no-more and retry states, and a full-screen overlay covers the empty and offline states.
 */
public class ViewEventsActivity extends android.support.v7.app.AppCompatActivity implements EventActionListener,
        RefreshListener {
    FrameLayout anchorLayout;

    /**
     * Bottom sheet menu handed to the event adapter.
     */
    private com.cocosw.bottomsheet.BottomSheet bottomSheet;
    private cn.pedant.SweetAlert.SweetAlertDialog sweetAlert;

    /**
     * Holds the last selected event.
     * This is required to update the event status when the
     * corresponding activity returns result.
     */
    private EventBean selectedEvent;

    String userId = "";

    PullRefreshLayout refreshLayout;
    ListView eventListView;
    private FrameLayout footerView;
    private ArrayList<EventBean> eventList;
    private EventListAdapter eventAdapter;
    RelativeLayout noConnectionLayout;
    FontTextView noConnectionMessage;
    ImageView noConnectionIcon;
    LinearLayout loadingLayout;
    LinearLayout noMoreLayout;
    LinearLayout loadMoreLayout;
    LinearLayout errorLayout;

    /**
     * Set true on create and false once a page comes back empty.
     */
    public transient boolean hasMore;
    public volatile boolean isLoading;
    volatile boolean isLoadMoreRequest;
    /**
     * The page counter is reset to 1 for each fresh load and restored from the saved state after
     * recreation.
     */
    int lastScrollY;
    int currentPage = 1;

    private String appTag = "Bumped";
    SharedPreferences prefs;


    /**
     * Parses the events feed response and fills the event list
     *
     * @param eventJson the events feed response
     * @param success   true if this is a paginated (load more) response
     */
    void parseEvents(JSONObject eventJson, boolean success) {
        try {
            JSONArray eventArray;

            /*
             * If paginated load, don't clear
             */
            if (!success) {
                // A fresh load drops the old rows first, so a full reload never shows earlier
                // events twice.
                eventList.clear();
                eventAdapter.notifyDataSetChanged();
            }

            // A missing key or a value of the wrong type throws JSONException and skips the rest
            // of the page. Rows added before the failing one stay in the list, and currentPage
            // does not advance.
            eventArray = eventJson.getJSONArray("events_feed");

            /*
             * If feed array is 0, no more events to be fetched
             */
            if (eventArray.length() > 0) {
                for (int i = 0; i < eventArray.length(); i++) {
                    JSONObject eventObj = (JSONObject) eventArray.get(i);
                    EventBean event = new EventBean();
                    event.setId(eventObj.getInt("event_id"));
                    event.setOwnerId(eventObj.getInt("event_creator_id"));
                    event.setTitle(eventObj.getString("event_creator_name"));
                    event.setDescription(eventObj.getString("event_creator_prof_picid"));
                    event.setDate(eventObj.getString("event_creation_tym"));
                    event.setTime(eventObj.getString("event_start_time"));
                    event.setLocation(eventObj.getString("event_title"));
                    event.setCategory(eventObj.getString("event_description"));
                    event.setImageUrl(eventObj.getString("event_pic_id"));
                    event.setJoined(eventObj.getBoolean("event_has_time"));
                    event.setPrivateEvent(eventObj.getBoolean("event_has_map"));
                    event.setLatitude(eventObj.getDouble("event_map_latitude"));
                    event.setLongitude(eventObj.getDouble("event_map_longitude"));
                    event.setAddress(eventObj.getString("event_map_loc"));
                    event.setHost(eventObj.getString("event_max_joinee_count"));
                    event.setMaxJoinees(eventObj.getInt("event_joined_count"));
                    event.setJoineeCount(eventObj.getInt("event_interested_count"));
                    event.setStatus(eventObj.getInt("comment_count"));
                    event.setPrice(eventObj.getDouble("aspect_ratio"));
                    event.setNotes(eventObj.getString("event_short_url"));
                    event.setOwnerName(eventObj.getString("event_activity_status"));
                    eventList.add(event);
                }

                /* Page handling */
                noMoreLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            } else {
                // An empty page ends paging and shows the no-more footer in place of the load-more
                // spinner.
                hasMore = false;
                loadMoreLayout.setVisibility(View.GONE);
                noMoreLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            // The list can be empty here after a fresh load that returned nothing. That case shows
            // the overlay with the "No event found" text and hides the offline icon, so it is not
            // taken for a connection problem.
            if (eventList.size() < 1) {
                loadMoreLayout.setVisibility(View.GONE);
                noMoreLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                noConnectionLayout.setVisibility(View.VISIBLE);
                noConnectionIcon.setVisibility(View.GONE);
                noConnectionMessage.setText("No event found");
            } else {
                loadingLayout.setVisibility(View.GONE);
                noConnectionLayout.setVisibility(View.GONE);
            }

            /* Update UI */
            eventAdapter.notifyDataSetChanged();

            isLoading = false;
            // The page counter moves only after a paginated response parses. A fresh load leaves
            // it at 1.
            if (success) {
                ++currentPage;
            }


        } catch (JSONException ex) {
            // On a parse failure the loaders are hidden, the rows read so far are shown with the
            // footer retry, and isLoading is cleared, so another load can start.
            isLoading = false;
            loadingLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            eventAdapter.notifyDataSetChanged();
            showErrorState();
            ex.printStackTrace();
        }
    }


    /**
     * Method which makes a web request to fetch events and show in the list
     *
     * @param loadMore   handles infinite scrolling
     * @param noLoader   if true, does not show the centerpiece loader
     * @param fromScroll if true, clears the list and shows the centerpiece loader
     */
    final void loadEvents(boolean loadMore, boolean noLoader, boolean fromScroll) {
        // Load-more keeps the current rows and page counter and shows only the footer spinner.
        if (loadMore) {
            loadMoreLayout.setVisibility(View.VISIBLE);
            noMoreLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            if (noLoader) {
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
            // This runs after the noLoader branch, so fromScroll shows the centre loader even when
            // noLoader is true.
            if (fromScroll) {
                loadingLayout.setVisibility(View.VISIBLE);
                eventList.clear();
                eventAdapter.notifyDataSetChanged();
            }
            noConnectionLayout.setVisibility(View.GONE);

          /* Update UI */
            currentPage = 1;
            isLoadMoreRequest = false;
        }

        /* Send request */
        String url = ApiUrls.USER_EVENTS_FEED_URL;
        EventsPageRequest pageRequest =
                new EventsPageRequest(this,
                        Request.Method.POST,
                        url, null,
                        new EventsResponseListener(this, loadMore),
                        new EventsErrorListener(this, noLoader, loadMore),
                        loadMore);

        // When offline, no request is queued and the UI is set here instead.
        if (UiUtils.isNetworkConnected(this)) {
            BAppController.getInstance()
                    .addToRequestQueue(pageRequest);
        } else {
            // A pull-to-refresh with no connection stops the spinner and shows the footer retry,
            // keeping the rows on screen.
            if (noLoader) {
                refreshLayout.setRefreshing(false);
                errorLayout.setVisibility(View.VISIBLE);
                noMoreLayout.setVisibility(View.GONE);
                loadMoreLayout.setVisibility(View.GONE);
                isLoading = false;
            } else {
                loadingLayout.setVisibility(View.GONE);
                // The full-screen offline overlay is used only when there is nothing listed.
                // Otherwise the footer retry is enough.
                if (eventList.size() == 0) {
                    noConnectionLayout.setVisibility(View.VISIBLE);
                    noConnectionIcon.setVisibility(View.VISIBLE);
                    noConnectionMessage.setText(getResources().getString(R.string.no_conn_retry));
                } else {
                    loadMoreLayout.setVisibility(View.GONE);
                    noMoreLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPrimaryAction(EventBean event) {
        // Request code 100 is matched in onActivityResult to update the comment count on
        // selectedEvent.
        Intent commentIntent = new Intent(ViewEventsActivity.this, ShowCommentsActivity.class);
        commentIntent.putExtra("event_id", event.getId());
        commentIntent.putExtra("event_creator_id", event.getOwnerId());
        startActivityForResult(commentIntent, 100);
        overridePendingTransition(R.anim.popup_show, 0);
        selectedEvent = event;
    }

    @Override
    public void onSecondaryAction(EventBean event) {
        // Request code 101 is matched in onActivityResult to apply approved requests to
        // selectedEvent.
        Intent joineeIntent = new Intent(ViewEventsActivity.this, EventJoineeListActivity.class);
        joineeIntent.putExtra("event_name", event.getLocation());
        joineeIntent.putExtra("event_id", event.getId());
        startActivityForResult(joineeIntent, 101);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        selectedEvent = event;
    }

    /**
     * Posting to the UI thread lets this be called from any thread.
     */
    public void reloadEvents() {
        runOnUiThread(new EventListLoadRunnable(this));
    }

    @Override
    public void onTertiaryAction(EventBean event) {
        // Request code 104 is matched in onActivityResult to add joined users to selectedEvent.
        Intent inviteIntent = new Intent(this, SearchUserFrInviteActivity.class);
        inviteIntent.putExtra("event_id", event.getId());
        startActivityForResult(inviteIntent, 104);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        selectedEvent = event;
    }

    @Override
    public void refresh() {
        // The Handler binds to the calling thread's Looper. The first-page load runs 100 ms later
        // on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new EventInitialLoadRunnable(this), 100);
    }

    public void showErrorState() {
        /*
         * Show the retry view in the list footer
         */
        errorLayout.setVisibility(View.VISIBLE);
        noMoreLayout.setVisibility(View.GONE);
        loadMoreLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    try {
                        // The (int) cast unboxes the extra. If data is null, the extra is missing,
                        // or the extra is not an Integer, the call throws and the catch below
                        // handles it, leaving the event unchanged.
                        int commentCount = (int) data.getExtras().get("comment_added");

                        if (selectedEvent != null) {
                            int currentStatus = selectedEvent.getStatus();
                            currentStatus += commentCount;
                            // The sum is stored unless it is below zero. For example, status 1
                            // with -1 added becomes 0.
                            if (currentStatus >= 0) {
                                selectedEvent.setStatus(currentStatus);
                            }
                        }

                        /* Update the event status */
                        eventAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    try {
                        int present = (int) data.getExtras().get("event_joined");

                        if (selectedEvent != null) {
                            int currentCount = selectedEvent.getMaxJoinees();
                            currentCount += present;
                            // A sum of zero or less leaves the stored count as it was.
                            if (currentCount > 0) {
                                selectedEvent.setMaxJoinees(currentCount);
                            }
                        }

                        /* Update the event status */
                        eventAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    try {
                        int present = (int) data.getExtras().get("request_approved");

                        if (selectedEvent != null) {
                            int currentCount = selectedEvent.getJoineeCount();
                            // The approved number is subtracted from getJoineeCount and added to
                            // getMaxJoinees. The joinee count is kept unless it would go below zero,
                            // so a joinee count of 2 with 2 approved becomes 0.
                            currentCount -= present;
                            if (currentCount >= 0) {
                                selectedEvent.setJoineeCount(currentCount);
                            }
                        }
                        if (selectedEvent != null) {
                            int currentCount = selectedEvent.getMaxJoinees();
                            currentCount += present;
                            if (currentCount > 0) {
                                selectedEvent.setMaxJoinees(currentCount);
                            }
                        }

                        /* Update the event status */
                        eventAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with an empty intent to the caller.
        setResult(RESULT_OK, new Intent());
        finish();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Init */
        prefs = BAppController.getPreferences(this);
        isLoading = false;
        hasMore = true;
        isLoadMoreRequest = false;

        /* Get intent extras */
        Intent intent = getIntent();
        // This may be null if the extra is missing. It is replaced by the saved value after
        // recreation.
        userId = intent.getStringExtra("user_id");
        String userName = intent.getStringExtra("user_name");

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_view_events);

        /*
         * Set toolbar
         */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view_events);
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            final TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_view_events_title);
            // A null userName is formatted as the text "null".
            toolbarTitle.setText(String.format(getString(R.string.events_title), userName));

            toolbar.setNavigationOnClickListener(new EventBackClickListener(this));
        }


        anchorLayout = (FrameLayout) findViewById(R.id.view_events_anchor);

        //init views
        noConnectionLayout = (RelativeLayout) findViewById(R.id.view_events_no_conn);
        noConnectionMessage = (FontTextView) findViewById(R.id.ftv_no_conn_msg_view_events);
        noConnectionIcon = (ImageView) findViewById(R.id.iv_no_conn_view_events);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_view_events);

        eventListView = (ListView) findViewById(R.id.view_events_event_list);
        // The footer is inflated without a parent so it can be attached as a list footer.
        footerView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.home_event_footer, null);
        noMoreLayout = (LinearLayout) footerView.findViewById(R.id.ll_no_more_event);
        loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.ll_load_more_event);
        errorLayout = (LinearLayout) footerView.findViewById(R.id.ll_err_load_event);
        errorLayout.setOnClickListener(new EventReloadClickListener(this));
        loadMoreLayout.setVisibility(View.GONE);
        // The footer is added before setAdapter, which older ListView versions require. Passing
        // false keeps the footer from being selectable.
        eventListView.addFooterView(footerView, null, false);
        eventList = new ArrayList<>();
        // The adapter holds this same list instance, so parseEvents can add rows and only needs
        // notifyDataSetChanged.
        eventAdapter = new EventListAdapter(this, eventList, bottomSheet);
        eventListView.setAdapter(eventAdapter);


        //init refreshlayout
        refreshLayout = (PullRefreshLayout) findViewById(R.id.ptr_layout_view_events);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshListView(eventListView);
        refreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three, R.color.sw_color_four);


        //init refreshhintlayout
        SwipeRefreshHintLayout swipeRefreshHintLayout = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_view_events);
        swipeRefreshHintLayout.setSwipeLayoutTarget(refreshLayout);


        // Add scroll listeners to the list to support infinite scrolling
        eventListView.setOnScrollListener(new EventListScrollListener(this));


        // A fresh start loads page 1 with the centre loader.
        if (savedInstanceState == null) {
            loadEvents(isLoadMoreRequest, false, false);
        } else {
            loadingLayout.setVisibility(View.GONE);
            currentPage = savedInstanceState.getInt("current_event_page");
            userId = savedInstanceState.getString("user_id");
            isLoadMoreRequest = savedInstanceState.getBoolean("is_load_more_req");

            // The restored list replaces the field, so the adapter is given the new instance. A
            // restored empty list triggers a fresh load.
            eventList = savedInstanceState.getParcelableArrayList("event_list");
            eventAdapter.updateEvents(eventList);
            if (eventList.size() == 0) {
                loadEvents(false, false, false);
            }
        }

        noConnectionLayout.setOnClickListener(new EventListRetryClickListener(this));


        // Get tracker for GA
        com.google.android.gms.analytics.Tracker t =
                ((BAppController) getApplication()).getTracker();

        // Send info to GA
        t.setScreenName(
                "View Events " +
                        prefs.getString("logged_in_user_name", ""));
        t.send(
                new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before the window is destroyed.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        if (sweetAlert != null && sweetAlert.isShowing()) {
            sweetAlert.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onResume() {
        // A stale isLoading flag is cleared each time the activity comes back to the foreground.
        isLoading = false;

        super.onResume();
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys must match the ones read back in onCreate.
        savedInstanceState.putParcelableArrayList("event_list", eventList);
        savedInstanceState.putInt("current_event_page", currentPage);
        savedInstanceState.putString("user_id", userId);
        savedInstanceState.putBoolean("is_load_more_req", isLoadMoreRequest);

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        isLoading = false;

        // Start GA
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stop GA
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
