/*
 * Lets the user search for other users to chat with and shows the matches in a pull-to-refresh
 * list. Listeners built in onCreate for text changes, clear, retry, scroll and refresh drive
 * fetchUsers, which clears the list when asked, queues a POST search request when online and
 * otherwise shows a retry message. The response listener passes the reply through handleResponse
 * into handleUserResponse, which parses each entry into a PointsBean in the shared users list
 * shown by the adapter. The page, loading and hasMore fields carry paging state between these
 * steps.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.SearchUserAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.PointsBean;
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

/**
 * Activity to search users to chat.
 */
public class SearchUserFrChatActivity extends android.support.v7.app.AppCompatActivity implements RefreshListener {

	//common activity vars
	String appName = "Bumped";
	SharedPreferences prefs;

	/**
	 * Assigned only when the toolbar is found; onCreate then attaches the text watcher to it.
	 */
	AppCompatEditText searchEditText;
	ImageView clearSearchButton;

	//list view vars
	private ListView listView;
	/**
	 * Backing list of the adapter; every change to it is followed by notifyDataSetChanged.
	 */
	List<PointsBean> users;
	SearchUserAdapter adapter;
	LinearLayout loadingLayout;
	LinearLayout noConnLayout;
	FontTextView noConnMessage;
	FrameLayout anchorLayout;
	PullRefreshLayout refreshLayout;

	/**
	 * Reset to false each time a response is parsed successfully.
	 */
	boolean loading = false;
	transient Boolean hasMore = true;
	/**
	 * Moved back one step, never below 1, when a page comes back empty; set to 1 by refresh.
	 */
	int page = 1;
	/**
	 * Read from the "is_global_search" extra and handed to the adapter.
	 */
	private boolean isGlobalSearch = false;

	int lastScrollY = 0;

	/**
	 * Lets the response listener hand a parsed response to the given activity.
	 */
	static void handleResponse(SearchUserFrChatActivity activity, JSONObject response, boolean refresh) {
		activity.handleUserResponse(response, refresh);
	}

	/**
	 * Handles parsing of the json array response from API call for users.
	 * @param response JSONObject returned by call.
	 * @param refresh when true the current list is cleared first.
	 */
	void handleUserResponse(JSONObject response, boolean refresh) {
		// The list is cleared again here because fetchUsers has already cleared it; entries added
		// in between are dropped before the new results arrive.
		if(refresh) {
			users.clear();
			adapter.notifyDataSetChanged();
		}
		try {
			// On JSONException the list and all loading indicators stay as they were, unlike the
			// success path.
			JSONArray jsonArray = response.getJSONArray("user_feeds");
			if(jsonArray.length() > 0) {
				hasMore = true;
				for(int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = (JSONObject) jsonArray.get(i);
					PointsBean pointsBean = new PointsBean();
					// PointsBean fields are reused: id holds the user id, name the full name,
					// count the profile image id and amount the user rating.
					pointsBean.setId(userObject.getInt("user_id"));
					pointsBean.setName(userObject.getString("fullname"));
					pointsBean.setCount(userObject.getInt("profile_image_id"));
					pointsBean.setAmount(userObject.getDouble("user_rating"));
					users.add(pointsBean);
				}
				// The no-result panel is hidden only when entries arrived; an empty page shows it
				// only if the whole list is empty.
				noConnLayout.setVisibility(View.GONE);
			} else {
				// With page 2 and no results, page drops back to 1.
				if(page > 1) {
					page--;
				}
				hasMore = false;
				if(users.size() == 0) {
					noConnLayout.setVisibility(View.VISIBLE);
					noConnMessage.setText("No result found");
				} else {
					noConnLayout.setVisibility(View.GONE);
				}
			}
			adapter.notifyDataSetChanged();
			loadingLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
			loading = false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls API to retrieve a list of users.
	 * @param refresh when true the current list is cleared first.
	 */
	final void fetchUsers(boolean refresh) {
		// Clearing right away removes stale results and shows the loading view while the new
		// request is pending.
		if(refresh) {
			users.clear();
			adapter.notifyDataSetChanged();
			loadingLayout.setVisibility(View.VISIBLE);
		}
		SearchUserRequest listRequest = new SearchUserRequest(this, Request.Method.POST, ApiUrls.USER_SEARCH_CHAT_URL, null, new SearchUserResponseListener(this, refresh), new SearchUserErrorListener(this));
		// The request is queued only when a network is available; otherwise the retry panel
		// replaces the loading state.
		if(UiUtils.isNetworkConnected(this)) {
			BAppController.getInstance().addToRequestQueue(listRequest);
		} else {
			noConnLayout.setVisibility(View.VISIBLE);
			noConnMessage.setText("No connection available.\n Tap to retry.");
			loadingLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Posts the load-more task to the UI thread.
	 */
	public void refreshOnUiThread() {
		runOnUiThread(new SearchUserLoadMoreTask(this));
	}

	@Override
	public void refresh() {
		// Starts from the first page and clears the list, so a pull gives a fresh result set.
		page = 1;
		fetchUsers(true);
	}

	@Override
	public void onBackPressed() {
		// Finishes with a fade and sets no result for the caller.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Sets up the activity.
	 *
	 * @param savedInstanceState preserved Bundle instance.
	 */
	@SuppressLint({"NewApi", "InflateParams"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_chat);
		prefs = BAppController.getPreferences(this);

		// The flag changes how the adapter treats the results.
		isGlobalSearch = getIntent().getBooleanExtra("is_global_search", false);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_search_user);
		if (toolbar != null) {
			toolbar.getMenu().clear();
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// The search field and clear button live inside the toolbar layout, so they are looked
			// up through it.
			searchEditText = (AppCompatEditText) toolbar.findViewById(R.id.et_search_user);
			clearSearchButton = (ImageView) toolbar.findViewById(R.id.iv_remove_search_user);
			clearSearchButton.setVisibility(View.GONE);
			clearSearchButton.setOnClickListener(new SearchUserClearClickListener(this));
			toolbar.setNavigationOnClickListener(new SearchUserBackClickListener(this));
		}
		anchorLayout = (FrameLayout) findViewById(R.id.search_user_anchor);

		noConnLayout = (LinearLayout) findViewById(R.id.ll_search_user_no_conn);
		noConnMessage = (FontTextView) findViewById(R.id.ll_search_user_no_conn_msg);
		noConnLayout.setOnClickListener(new SearchUserRetryClickListener(this));

		listView = (ListView) findViewById(R.id.listview_search_user);
		users = new ArrayList<>();
		adapter = new SearchUserAdapter(this, users, isGlobalSearch);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new SearchUserScrollListener(this));

		// The watcher attaches to the field found in the toolbar branch above. onCreate itself
		// sends no request; the list stays empty until a listener calls fetchUsers or refresh.
		searchEditText.addTextChangedListener(new SearchUserTextWatcher(this));

		refreshLayout = (PullRefreshLayout) findViewById(R.id.ptr_search_user);
		refreshLayout.setRefreshListView(listView);
		// Pull-to-refresh goes through a separate listener object, not through this activity's own
		// refresh method.
		refreshLayout.setOnRefreshListener(new SearchUserRefreshListener(this));
		refreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three, R.color.sw_color_four);

		SwipeRefreshHintLayout hintLayout = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_search_user);
		hintLayout.setSwipeLayoutTarget(refreshLayout);

		loadingLayout = (LinearLayout) findViewById(R.id.ll_search_user_loading);

		com.google.android.gms.analytics.Tracker tracker = ((BAppController) getApplication()).getTracker();
		tracker.setScreenName("Search Chat " + prefs.getString("logged_in_user_name", ""));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop for the analytics activity tracking.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
