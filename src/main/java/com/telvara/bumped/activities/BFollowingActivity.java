/*
 * Shows a list of followed profiles fetched from the following-list endpoint with Volley, with a
 * page counter and a hasMore flag for paging. onCreate wires the toolbar, the empty/offline panel,
 * the list and its adapter, pull-to-refresh and the loading panel, then calls loadFollowing(true).
 * loadFollowing queues a FollowingPageRequest carrying a FollowingResponseListener with the clean
 * flag, or shows a tap-to-retry message when offline. parseFeed fills items, updates hasMore and
 * page, and always clears the loading state; refresh restarts from page 1.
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
import com.telvara.bumped.adapters.FollowingAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.FollowBean;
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

public class BFollowingActivity extends android.support.v7.app.AppCompatActivity implements
		RefreshListener {

	String appName = "Bumped";

	PullRefreshLayout refreshLayout;
	private ListView listView;
	private List<FollowBean> items;
	private FollowingAdapter adapter;

	LinearLayout loadingLayout;
	LinearLayout noConnectionLayout;
	FontTextView noConnectionText;
	FrameLayout anchorLayout;

	String userId;
	private String userName;
	SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Cleared in parseFeed's finally block once a reply has been handled, whatever its content.
	 */
	boolean isLoading = false;

	/**
	 * Set true by any non-empty reply and false by an empty one, telling whether another page may
	 * exist.
	 */
	transient Boolean hasMore = true;
	/**
	 * 1-based page number: refresh resets it to 1, and an empty reply steps it back one but never
	 * below 1.
	 */
	int page = 1;
	int offset = 0;

	/**
	 * With clean the list is replaced, otherwise rows are appended; each following_feed entry is
	 * copied into a FollowBean, which takes no follow flag.
	 */
	void parseFeed(JSONObject response, boolean clean) {

		if (clean) {
			items.clear();
			// Tells the list about the emptied data before parsing starts, since parsing may still
			// fail.
			adapter.notifyDataSetChanged();
		}

		try {
			JSONArray jsonFeed = response.getJSONArray("following_feed");

			if (jsonFeed.length() > 0) {
				hasMore = true;
				for (int i = 0; i < jsonFeed.length(); i++) {
					JSONObject followingObj = (JSONObject) jsonFeed.get(i);
					FollowBean following = new FollowBean();

					// A missing or mistyped key throws JSONException here, which ends the loop but
					// keeps the rows already added; finally still refreshes the list.
					following.setId(followingObj.getInt("prof_id"));
					following.setName(followingObj.getString("prof_name"));
					following.setCount(followingObj.getInt("prof_image_id"));
					following.setRating(followingObj.getDouble("prof_rating"));

					items.add(following);

				}

				// Rows arrived, so any empty or offline message is hidden.
				noConnectionLayout.setVisibility(View.GONE);

			} else {
				// Example: an empty reply while page is 2 leaves it at 1; page 1 stays 1.
				if (page > 1)
					page--;
				hasMore = false;
				// The prompt to follow people shows only when nothing is loaded at all; an empty
				// later page keeps the existing rows on screen.
				if (items.size() == 0) {
					noConnectionLayout.setVisibility(View.VISIBLE);
					noConnectionText.setText("Start Following People");
				} else
					noConnectionLayout.setVisibility(View.GONE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs after a malformed reply too, so it never blocks later loads.
			adapter.notifyDataSetChanged();
			loadingLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);

			isLoading = false;
		}
	}

	final void loadFollowing(boolean clean) {

		// Builds the request before checking the network; it is queued only when UiUtils reports a
		// connection, and clean travels to the success listener.
		FollowingPageRequest followingPageRequest = new FollowingPageRequest(
				this, Request.Method.POST, ApiUrls.FOLLOWING_LIST_URL, null,
				new FollowingResponseListener(this, clean),
				new FollowingErrorListener(this));

		if (UiUtils.isNetworkConnected(this))
			BAppController.getInstance().addToRequestQueue(
					followingPageRequest);
		else {
			// Offline, the empty panel shows a retry message and both the loading panel and the
			// refresh spinner are stopped.
			noConnectionLayout.setVisibility(View.VISIBLE);
			noConnectionText.setText("No connection available.\n Tap to retry.");
			loadingLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
		}
	}

	public void updateList() {
		// Posts FollowingLoadRunnable to the UI thread, so it can touch views even when called
		// from another thread.
		runOnUiThread(new FollowingLoadRunnable(this));
	}

	@Override
	public void refresh() {
		// Back to page 1 with a clean load, so the fetched rows replace the old ones.
		page = 1;
		loadFollowing(true);
	}

	public void onBackPressed() {
		// Back closes the screen with a fade instead of the default transition.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_following);

		// Shared Preferences
		prefs = BAppController.getPreferences(BFollowingActivity.this);
		prefsEditor = BAppController
				.getPreferences(BFollowingActivity.this).edit();

		Intent intent = getIntent();
		// Both extras are null when the starting intent lacks them.
		userId = intent.getStringExtra("user_id");
		userName = intent.getStringExtra("user_name");

		// Toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_following);
		// The toolbar's own title is blanked and hidden; the FOLLOWING label is set on a custom
		// TextView inside it.
		if (toolbar != null) {
			toolbar.getMenu().clear();
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			TextView mTitleTextView = (TextView) toolbar
					.findViewById(R.id.toolbar_following_title);
			mTitleTextView.setText("FOLLOWING");
			toolbar.setNavigationOnClickListener(new FollowingBackClickListener(this));
		}

		anchorLayout = (FrameLayout) findViewById(R.id.following_anchor);
		noConnectionLayout = (LinearLayout) findViewById(R.id.ll_following_no_conn);
		noConnectionText = (FontTextView) findViewById(R.id.ll_following_no_conn_msg);
		noConnectionLayout.setOnClickListener(new FollowingRetryClickListener(
				this));

		listView = (ListView) findViewById(R.id.listview_following);
		items = new ArrayList<FollowBean>();
		adapter = new FollowingAdapter(this, items);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new FollowingScrollListener(this));

		refreshLayout = (PullRefreshLayout) findViewById(R.id.ptr_following);
		// Set the ListView for which you want a pull-to-refresh type gesture
		refreshLayout.setRefreshListView(listView);
		// Listen to refresh events
		refreshLayout.setOnRefreshListener(new FollowingRefreshListener(this));
		// My colors
		refreshLayout.setColorSchemeResources(R.color.sw_color_one,
				R.color.sw_color_two, R.color.sw_color_three,
				R.color.sw_color_four);

		SwipeRefreshHintLayout swipeHint = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_following);
		swipeHint.setSwipeLayoutTarget(refreshLayout);

		loadingLayout = (LinearLayout) findViewById(R.id.ll_following_loading);

		// Views used by the offline path must exist before loading
		loadFollowing(true);

		// GA Page Track
		BAppController appController = (BAppController) getApplication();
		com.google.android.gms.analytics.Tracker gaTracker = appController.getTracker();
		// Screen name is "Following " plus the stored user name, or just "Following " with a
		// trailing space when none is stored.
		gaTracker.setScreenName("Following "
				+ prefs.getString("logged_in_user_name", ""));
		gaTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStart() {
		// onStart and onStop report to Google Analytics in pairs, marking the span in which this
		// screen is visible.
		super.onStart();
		// Google Analytics Begin
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Google Analytics End
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
