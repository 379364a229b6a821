/*
 * Lists the users who joined an event, loaded page by page from the joined-users endpoint into a
 * pull-to-refresh ListView backed by JoinedListAdapter. fetchJoinedList queues a POST whose
 * response listener is given the isPaging flag, and parseJoinedFeed turns the JSON into rows. A
 * true flag clears the list first, while false appends. The fields loading, hasMore, page and
 * lastScrollY are shared with the scroll, refresh and retry listener objects created in onCreate,
 * and parseJoinedFeed resets loading and both spinners whenever it ends. One layout doubles as the
 * no-connection and empty-list message. Screen views and activity start and stop are reported to
 * Google Analytics.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.JoinedListAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.ScoreBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.appcompatbckport.PullRefreshLayout;
import com.telvara.bumped.views.appcompatbckport.RefreshListener;
import com.telvara.bumped.views.appcompatbckport.SwipeRefreshHintLayout;
import com.telvara.bumped.views.common.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventJoinedListActivity extends android.support.v7.app.AppCompatActivity implements RefreshListener{

    private ListView listView;
    private List<ScoreBean> joinedList;
    private JoinedListAdapter adapter;
    PullRefreshLayout refreshLayout;

    LinearLayout loadingLayout;
    /**
     * Static, so one value is shared by every instance and outlives the activity; onCreate resets
     * it to zero.
     */
    public static int pendingCount = 0;

    SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    int eventId;

    String appName = "Bumped";

    FrameLayout anchorLayout;

    /**
     * loading is cleared at the end of every parse; hasMore and page are adjusted there from
     * whether the reply held any rows.
     */
    boolean loading = false;
    transient Boolean hasMore = true;
    int page = 1;
    int lastScrollY = 0;

    LinearLayout noConnLayout;
    FontTextView noConnText;

    public void updateUi()
    {
        // Posting to the UI thread lets this be called from any thread, such as a network
        // callback.
        runOnUiThread(new EventJoinedListLoadMoreRunnable(this));
    }

    void parseJoinedFeed(JSONObject response, boolean isPaging)
    {
        // Rows are dropped before parsing, so if the reply then fails to parse the list ends up
        // empty rather than stale.
        if(isPaging)
        {
            joinedList.clear();
            adapter.notifyDataSetChanged();
        }
        try {
            JSONArray jsonArray = response.getJSONArray("joined_feed");
            if(jsonArray.length() > 0)
            {
                // Any non-empty page sets hasMore, so a later page may still be requested.
                hasMore = true;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                    ScoreBean item = new ScoreBean();
                    // Bean slots are reused: label holds the name, note the profile image id and
                    // score the user rating.
                    item.setId(jsonObj.getInt("joined_id"));
                    item.setLabel(jsonObj.getString("joined_name"));
                    item.setNote(jsonObj.getString("joined_profile_image_id"));
                    item.setScore(jsonObj.getDouble("joined_user_rating"));
                    joinedList.add(item);
                }
                noConnLayout.setVisibility(View.GONE);
            }
            else
            {
                // After an empty reply the counter steps back but never below 1: an empty page 3
                // leaves page at 2, and an empty page 1 leaves it at 1.
                if(page > 1)
                    page = page - 1;
                hasMore = false;
                // The empty-list message appears only when no rows are loaded at all; an empty
                // later page keeps the rows already shown.
                if(joinedList.size() == 0)
                {
                    noConnLayout.setVisibility(View.VISIBLE);
                    noConnText.setText("No one joined yet");
                }
                else
                    noConnLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after a malformed reply too, so it never blocks later loads.
            adapter.notifyDataSetChanged();
            loadingLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    /**
     * Fetch joined list from backend
     */
    final void fetchJoinedList(boolean isPaging)
    {
        // Only a fresh load shows the full loading overlay; the same flag goes to the response
        // listener for the later parse.
        if(isPaging)
            loadingLayout.setVisibility(View.VISIBLE);
        EventJoinedListRequest joinedListReq = new EventJoinedListRequest(this, Request.Method.POST, ApiUrls.EVENT_JOINED_USERS_URL, null, new EventJoinedListResponseListener(this, isPaging), new EventJoinedListErrorListener(this));

        // The request is queued only when a connection is reported; otherwise nothing is sent.
        if(UiUtils.isNetworkConnected(this)){
            BAppController.getInstance().addToRequestQueue(joinedListReq);
        }
        else
        {
            // With no response coming, the offline branch must show the tap-to-retry message and
            // stop both spinners itself.
            noConnLayout.setVisibility(View.VISIBLE);
            noConnText.setText("No connection available.\n Tap to retry.");
            loadingLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void refresh()
    {
        // Refresh starts again from page 1 and replaces the rows already loaded.
        page = 1;
        fetchJoinedList(true);
    }

    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    @SuppressLint({"NewApi", "InflateParams"})
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reset on every creation so the shared count starts from zero for this screen.
        pendingCount = 0;
        setContentView(R.layout.activity_event_joined_list);
        prefs = BAppController.getPreferences(this);
        prefsEditor = BAppController.getPreferences(this).edit();
        Intent intent = getIntent();
        String eventName = intent.getStringExtra("event_name");
        // A missing extra leaves eventId at 0.
        eventId = intent.getIntExtra("event_id", 0);
        Toolbar toolbarTop = (Toolbar)findViewById(R.id.toolbar_joined_list);
        if(toolbarTop != null)
        {
            toolbarTop.getMenu().clear();
            toolbarTop.setTitle("");
            setSupportActionBar(toolbarTop);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView title = (TextView)toolbarTop.findViewById(R.id.toolbar_joined_list_title);
            title.setText(eventName);
            toolbarTop.setNavigationOnClickListener(new EventJoinedListBackListener(this));
        }

        loadingLayout = (LinearLayout)findViewById(R.id.ll_joined_list_loading);
        anchorLayout = (FrameLayout)findViewById(R.id.joined_list_anchor);
        noConnLayout = (LinearLayout)findViewById(R.id.ll_joined_list_no_conn);
        noConnText = (FontTextView)findViewById(R.id.ll_joined_list_no_conn_msg);
        // The no-connection layout is clickable so the user can retry from the message itself.
        noConnLayout.setOnClickListener(new EventJoinedListRetryListener(this));
        listView = (ListView)findViewById(R.id.listview_joined_list);
        joinedList = new ArrayList<>();
        adapter = new JoinedListAdapter(this,joinedList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new EventJoinedListScrollListener(this));
        refreshLayout = (PullRefreshLayout)findViewById(R.id.ptr_joined_list);
        refreshLayout.setRefreshListView(listView);
        refreshLayout.setOnRefreshListener(new EventJoinedListRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three, R.color.sw_color_four);
        final SwipeRefreshHintLayout refreshHintLayout = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_joined_list);
        refreshHintLayout.setSwipeLayoutTarget(refreshLayout);
        // The first load uses isPaging true, so it shows the overlay and starts from an empty
        // list.
        fetchJoinedList(true);
        com.google.android.gms.analytics.Tracker tracker;
        tracker = ((BAppController)getApplication()).getTracker();
        // The analytics screen name carries the stored user name after the fixed label.
        tracker.setScreenName("Event Joined List "+prefs.getString("logged_in_user_name",""));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Paired with reportActivityStop in onStop so the analytics library sees this activity's
        // visible lifetime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
