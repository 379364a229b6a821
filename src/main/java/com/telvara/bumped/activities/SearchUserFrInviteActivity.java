/*
 * Lets the user search for people to invite to an event, with Facebook and Google invite buttons
 * on the toolbar. onCreate wires the views and listener objects, and every load goes through
 * loadUsers, which queues a POST search request whose result listener hands the JSON to
 * handleResponse. The paging state (page, hasMore, isLoading) is shared by handleResponse, refresh
 * and the scroll and load-more helpers, and refresh resets page to 1 and asks for a cleared list.
 * Results of the Google invite flow and of the Facebook SDK both arrive through onActivityResult,
 * and onBackPressed returns eventJoined to the caller.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.facebook.FacebookCallback;
import com.facebook.share.widget.AppInviteDialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.InviteUserAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.RequestBean;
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

public class SearchUserFrInviteActivity extends android.support.v7.app.AppCompatActivity implements RefreshListener {

	SharedPreferences prefs;
	/**
	 * Public and static, so it is reachable without an instance of this activity; onCreate resets
	 * it to 0 and onBackPressed sends it back as the event_joined extra.
	 */
	public static int eventJoined;
	
	private ListView listView;
	List<RequestBean> users;
	InviteUserAdapter adapter;
	LinearLayout loadingLayout;
	LinearLayout noConnectionLayout;
	FontTextView noConnectionMessage;

	FrameLayout anchorLayout;
	AppCompatEditText searchEditText;

	ImageView clearSearchButton;
	private ImageView fbInviteButton;

	 PullRefreshLayout pullRefreshLayout;

	 String tag = "Bumped";

	private ImageView googleInviteButton;
	/**
	 * isLoading, hasMore and page form the paging state: handleResponse clears isLoading, sets
	 * hasMore from whether the page had rows and steps page back on an empty page, and refresh
	 * sets page back to 1.
	 */
	boolean isLoading = false;
	transient Boolean hasMore = true;
	int page = 1;
	int lastScrollY = 0;
	/**
	 * Read from the event_id extra in onCreate (0 when the extra is absent) and passed to
	 * InviteUserAdapter.
	 */
	int eventId;
	com.facebook.CallbackManager callbackManager;
	/**
	 * Created in onCreate after callbackManager, which receives every activity result in
	 * onActivityResult.
	 */
	FacebookCallback<AppInviteDialog.Result> inviteCallback;
	String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
															
	String fbInviteImageUrl = "http://cdn.example/app/bbfb.png";
															
	private String googleInviteImageUrl = "http://cdn.example/app/bbgp.jpg";
	
	/**
	 * When refresh is true the list is cleared before the rows are appended, so the response
	 * replaces the old results rather than adding to them.
	 */
	void handleResponse(JSONObject response, boolean refresh) {

		if (refresh) {
			users.clear();
			adapter.notifyDataSetChanged();
		}
		try {
			// A missing user_feeds key throws JSONException, which is only printed; the panel,
			// spinner and isLoading resets below then do not run, because they sit inside the try.
			JSONArray participants = response.getJSONArray("user_feeds");

			if (participants.length() > 0) {
				hasMore = true;
				for (int i = 0; i < participants.length(); i++) {
					JSONObject participant = (JSONObject) participants.get(i);
					RequestBean requestFeed = new RequestBean();
					// Each feed maps onto RequestBean's generic fields: profile_image_id is stored
					// through setCount, user_rating through setAmount and is_invited through
					// setEnabled, so code reading these beans must use the same getters.
					requestFeed.setId(participant.getInt("user_id"));
					requestFeed.setName(participant.getString("fullname"));
					requestFeed.setCount((participant.getInt("profile_image_id")));
					requestFeed.setAmount(participant.getDouble("user_rating"));
					requestFeed.setEnabled(participant.getBoolean("is_invited"));

					users.add(requestFeed);
					Log.e(tag, "Serch Invt Size : " + users.size());
				}
				noConnectionLayout.setVisibility(View.GONE);
			} else {
				// nothing more on this page, step back to the last page that had results
				if (page > 1)page--;
				// Example: if page was 3 when an empty page came back, page drops to 2 and hasMore
				// becomes false; on page 1 it stays 1.
				hasMore = false;
				// With no rows on this page, "No result found" shows only when the list is empty
				// overall; rows from earlier pages stay visible.
				if (users.size() == 0) {
					noConnectionLayout.setVisibility(View.VISIBLE);
					noConnectionMessage.setText("No result found");
				} else {
					noConnectionLayout.setVisibility(View.GONE);
				}
			}
			// Runs for both branches, then hides the loading panel, stops the pull spinner and
			// clears isLoading so the next load can start.
			adapter.notifyDataSetChanged();
			loadingLayout.setVisibility(View.GONE);
			pullRefreshLayout.setRefreshing(false);
			isLoading = false;
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * refresh true starts a fresh search: the list and adapter are emptied at once and the loading
	 * panel is shown. The same refresh goes to SearchResultListener so handleResponse clears again
	 * before adding rows.
	 */
	final void loadUsers(boolean refresh) {
		if (refresh) {
			users.clear();
			adapter.notifyDataSetChanged();
			loadingLayout.setVisibility(View.VISIBLE);
		}
		// The request is built even when offline, and only the queueing depends on the connection
		// check below; the result listener gets the same refresh flag.
		SearchRequest get = new SearchRequest(this, Request.Method.POST,
				ApiUrls.USER_SEARCH_INVITE_URL, null, new SearchResultListener(this, refresh), new SearchErrorListener(this));

		if (UiUtils.isNetworkConnected(this)) {
			BAppController.getInstance().addToRequestQueue(get);
		} else {
			// Offline, nothing is queued, so both progress indicators are stopped here because no
			// response will arrive to reset them; this panel is the one given a retry click
			// listener in onCreate.
			noConnectionLayout.setVisibility(View.VISIBLE);
			noConnectionMessage.setText("No connection available.\n Tap to retry.");
			loadingLayout.setVisibility(View.GONE);
			pullRefreshLayout.setRefreshing(false);
		}
	}

	final void sendGoogleInvite() {
		// The message is formatted from invitation_message with the stored user name, which is
		// empty when none is saved; request code 200 is the one onActivityResult checks.
		String message = String.format(getString(R.string.invitation_message), prefs.getString("logged_in_user_name", ""));
		Intent inviteIntent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title)).setMessage(message)
		        .setCustomImage(Uri.parse(googleInviteImageUrl)).setCallToActionText(getString(R.string.invitation_cta)).build();
		startActivityForResult(inviteIntent, 200);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 200) {
			if (resultCode == RESULT_OK) {
				AppInviteInvitation.getInvitationIds(resultCode, data);
			} else {
				Log.e(tag, "Sending failed or it was canceled");
			}
		}
		// Forwarded for every request code, after the Google check, so the Facebook SDK can match
		// results of dialogs it started.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void refresh() {
		// Pull-to-refresh restarts paging at the first page and clears the list before the new
		// results arrive.
		page = 1;
		loadUsers(true);
	}

	public void loadMore() {
		// runOnUiThread posts the runnable to the main thread, so a caller on another thread can
		// still ask for the next page.
		runOnUiThread(new SearchLoadMoreRunnable(this));
	}
	
	@Override
	public void onBackPressed() {
		// Always returns RESULT_OK carrying eventJoined as the event_joined extra, then fades out
		// instead of using the default transition.
		Intent out = new Intent();
		out.putExtra("event_joined", eventJoined);
		setResult(RESULT_OK, out);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Facebook SDK is initialized before CallbackManager.Factory.create and before any
		// Facebook dialog can be opened from the toolbar.
		com.facebook.FacebookSdk.sdkInitialize(this.getApplicationContext());
		callbackManager = com.facebook.CallbackManager.Factory.create();
		inviteCallback = new SearchFbInviteCallback(this);
		setContentView(R.layout.activity_search_invite);
		prefs = BAppController.getPreferences(this);
		// Reset on every creation, since a static value would otherwise carry over from an earlier
		// instance of this screen.
		eventJoined = 0;
		Intent in = getIntent();
		eventId = in.getIntExtra("event_id", 0);
		
		Toolbar upBar = (Toolbar) findViewById(R.id.toolbar_search_user);
		// The search field and invite buttons live inside the toolbar, so they are looked up and
		// wired only when the toolbar is found; the clear button starts hidden.
		if (upBar != null) {
			upBar.getMenu().clear();
			upBar.setTitle("");
			setSupportActionBar(upBar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			searchEditText = (AppCompatEditText) upBar.findViewById(R.id.et_search_user);
			clearSearchButton = (ImageView) upBar.findViewById(R.id.iv_remove_search_user);
			fbInviteButton = (ImageView) upBar.findViewById(R.id.iv_search_user_fb);
			googleInviteButton = (ImageView) upBar.findViewById(R.id.iv_search_user_gp);

			clearSearchButton.setVisibility(View.GONE);
			clearSearchButton.setOnClickListener(new SearchClearClickListener(this));
			fbInviteButton.setOnClickListener(new FbInviteClickListener(this));
			googleInviteButton.setOnClickListener(new GoogleInviteClickListener(this));
			upBar.setNavigationOnClickListener(new SearchBackClickListener(this));
		}

		anchorLayout = (FrameLayout) findViewById(R.id.search_user_anchor);
		noConnectionLayout = (LinearLayout) findViewById(R.id.ll_search_user_no_conn);
		noConnectionMessage = (FontTextView) findViewById(R.id.ll_search_user_no_conn_msg);
		noConnectionLayout.setOnClickListener(new SearchRetryClickListener(this));

		listView = (ListView) findViewById(R.id.listview_search_user);

		// The list is created before the adapter, which is given this same list; handleResponse
		// and loadUsers change it in place and then notify the adapter.
		users = new ArrayList<RequestBean>();
		adapter = new InviteUserAdapter(this, users, eventId);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new SearchScrollListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		
		pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.ptr_search_user);
		// The pull layout is told which list it sits on, and the hint layout below is pointed at
		// this pull layout.
		pullRefreshLayout.setRefreshListView(listView);
		pullRefreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
		pullRefreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three,
				R.color.sw_color_four);

		SwipeRefreshHintLayout refreshHintLayout = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_search_user);
		refreshHintLayout.setSwipeLayoutTarget(pullRefreshLayout);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_search_user_loading);
		// Sends one screen view per creation, named with the stored user name.
		com.google.android.gms.analytics.Tracker tracker = ((BAppController) getApplication()).getTracker();
		tracker.setScreenName("Search Invite " + prefs.getString("logged_in_user_name", ""));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop for Google Analytics activity tracking.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
