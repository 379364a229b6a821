/*
 * Lists pending join requests for an event, loaded page by page from the joinee endpoint into a
 * pull-to-refresh ListView backed by JoineeListAdapter. The adapter also receives the anchor
 * layout and the event id. fetchJoineeList queues a POST whose response listener is given the
 * isPaging flag, and parseJoineeFeed builds rows from the reply. A true flag clears the list
 * first, while false appends. The paging fields are shared with the scroll, refresh and retry
 * listeners set up in onCreate. The static approvedCount is reset on creation and returned to the
 * caller as the "request_approved" result when the user presses back. A toolbar action opens
 * EventJoinedListActivity for the same event.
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
import com.telvara.bumped.adapters.JoineeListAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.MessageBean;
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

public class EventJoineeListActivity extends android.support.v7.app.AppCompatActivity implements RefreshListener{

    private ListView listView;
    private List<MessageBean> joineeList;
    private JoineeListAdapter adapter;
    PullRefreshLayout refreshLayout;

    LinearLayout loadingLayout;

    /**
     * Kept as a field, not a local, because openJoinedList forwards it as the next screen's title.
     */
    private String eventName;

    /**
     * Static, so it is shared across instances; onCreate zeroes it, and onBackPressed reports its
     * value to the caller.
     */
    public static int approvedCount = 0;

    SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    int eventId;

    String appName = "Bumped";

    FrameLayout anchorLayout;

    /**
     * loading is cleared after every parse; hasMore and page are adjusted there according to
     * whether the reply had rows.
     */
    boolean loading = false;
    transient Boolean hasMore = true;
    int page = 1;
    int lastScrollY = 0;

    LinearLayout noConnLayout;
    FontTextView noConnText;

    public void updateUi()
    {
        // Posting to the UI thread makes this callable from background threads such as network
        // callbacks.
        runOnUiThread(new EventJoineeRefreshTask(this));
    }

    void parseJoineeFeed(JSONObject response, boolean isPaging)
    {
        if(isPaging)
        {
            // Rows are cleared before parsing, so a reply that fails to parse leaves an empty list
            // rather than the old one.
            joineeList.clear();
            adapter.notifyDataSetChanged();
        }
        try {
            JSONArray jsonArray = response.getJSONArray("joinee_feed");
            if(jsonArray.length() > 0)
            {
                // A non-empty page sets hasMore, so the next page may still be fetched.
                hasMore = true;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                    MessageBean item = new MessageBean();
                    // Bean slots are reused: name holds the approval flag, message the joinee
                    // name, timestamp the profile image id and rate the user rating.
                    item.setId(jsonObj.getInt("joinee_id"));
                    item.setName(jsonObj.getString("approval_flag"));
                    item.setMessage(jsonObj.getString("joinee_name"));
                    item.setTimestamp(jsonObj.getString("joinee_profile_image_id"));
                    item.setRate(jsonObj.getDouble("joinee_user_rating"));
                    joineeList.add(item);
                }
                noConnLayout.setVisibility(View.GONE);
            }
            else
            {
                // After an empty reply the counter steps back but not below 1: an empty page 4
                // leaves page at 3, and an empty page 1 leaves it at 1.
                if(page > 1)
                    page = page - 1;
                hasMore = false;
                // The "no pending" message shows only when nothing is loaded; an empty later page
                // keeps the existing rows visible.
                if(joineeList.size() == 0)
                {
                    noConnLayout.setVisibility(View.VISIBLE);
                    noConnText.setText("No pending joinee request");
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
     * Fetch joinee list from backend
     */
    final void fetchJoineeList(boolean isPaging)
    {
        // Only a fresh load shows the full overlay; the flag also travels with the response
        // listener to the later parse.
        if(isPaging)
            loadingLayout.setVisibility(View.VISIBLE);
        EventJoineeRequest joineeListReq = new EventJoineeRequest(this, Request.Method.POST, ApiUrls.EVENT_JOINEE_USERS_URL, null, new EventJoineeListResponseListener(this, isPaging), new EventJoineeListErrorListener(this));

        // The request is sent only when a connection is reported; otherwise it is built but never
        // queued.
        if(UiUtils.isNetworkConnected(this)){
            BAppController.getInstance().addToRequestQueue(joineeListReq);
        }
        else
        {
            // No reply will arrive offline, so this branch must show the retry message and stop
            // both spinners itself.
            noConnLayout.setVisibility(View.VISIBLE);
            noConnText.setText("No connection available.\n Tap to retry.");
            loadingLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }

    }

    final void openJoinedList()
    {
        // EventJoinedListActivity reads both extras in its onCreate: the name becomes its title,
        // and a missing id becomes 0.
        Intent openList = new Intent(this, EventJoinedListActivity.class);
        openList.putExtra("event_name", eventName);
        openList.putExtra("event_id", eventId);
        // Started for a result with request code 111.
        startActivityForResult(openList, 111);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void refresh()
    {
        // Refresh restarts at page 1 and replaces the current rows.
        page = 1;
        fetchJoineeList(true);
    }

    /**
     * Public so other code can show the empty-state message, for example after the last pending
     * row is handled.
     */
    public void showNoPendingMessage()
    {
        noConnLayout.setVisibility(View.VISIBLE);
        noConnText.setText("No pending joinee request");
    }

    @Override
    public void onBackPressed()
    {
        Intent returnIntent = new Intent();
        // The count is returned with RESULT_OK on every back press, including 0 when nothing was
        // approved.
        returnIntent.putExtra("request_approved", approvedCount);
        setResult(RESULT_OK,returnIntent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    @SuppressLint({"NewApi", "InflateParams"})
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Zeroed here because the static field would otherwise carry over a count from a previous
        // visit.
        approvedCount = 0;
        setContentView(R.layout.activity_event_joinee_list);
        prefs = BAppController.getPreferences(this);
        prefsEditor = BAppController.getPreferences(this).edit();
        Intent intent = getIntent();
        eventName = intent.getStringExtra("event_name");
        // A missing extra leaves eventId at 0, and that value is also handed to the adapter below.
        eventId = intent.getIntExtra("event_id", 0);
        Toolbar toolbarTop = (Toolbar)findViewById(R.id.toolbar_joinee_list);
        if(toolbarTop != null)
        {
            toolbarTop.getMenu().clear();
            toolbarTop.setTitle("");
            setSupportActionBar(toolbarTop);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView title = (TextView)toolbarTop.findViewById(R.id.toolbar_joinee_list_title);
            title.setText(eventName);
            toolbarTop.setNavigationOnClickListener(new EventJoineeListBackListener(this));
            TextView join = (TextView)toolbarTop.findViewById(R.id.toolbar_joinee_list_join);
            // The toolbar's join label opens the joined list via its listener.
            join.setOnClickListener(new EventJoineeListJoinedListener(this));
        }

        anchorLayout = (FrameLayout)findViewById(R.id.joinee_list_anchor);
        noConnLayout = (LinearLayout)findViewById(R.id.ll_joinee_list_no_conn);
        noConnText = (FontTextView)findViewById(R.id.ll_joinee_list_no_conn_msg);
        // The no-connection layout is clickable so the user can retry from the message itself.
        noConnLayout.setOnClickListener(new EventJoineeListRetryListener(this));
        listView = (ListView)findViewById(R.id.listview_joinee_list);
        joineeList = new ArrayList<>();
        adapter = new JoineeListAdapter(this,joineeList, anchorLayout, eventId);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new EventJoineeListScrollListener(this));
        refreshLayout = (PullRefreshLayout)findViewById(R.id.ptr_joinee_list);
        refreshLayout.setRefreshListView(listView);
        refreshLayout.setOnRefreshListener(new EventJoineeListRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three, R.color.sw_color_four);
        final SwipeRefreshHintLayout refreshHintLayout = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_joinee_list);
        refreshHintLayout.setSwipeLayoutTarget(refreshLayout);
        // Must be found before fetchJoineeList below, which makes it visible on the first load.
        loadingLayout = (LinearLayout)findViewById(R.id.ll_joinee_list_loading);

        fetchJoineeList(true);

        com.google.android.gms.analytics.Tracker tracker;
        tracker = ((BAppController)getApplication()).getTracker();
        // The analytics screen name appends the stored user name to the fixed label.
        tracker.setScreenName("Event Joinee List "+prefs.getString("logged_in_user_name",""));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees this activity's visible
        // lifetime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
