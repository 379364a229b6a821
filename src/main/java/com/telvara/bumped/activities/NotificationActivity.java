/*
 * Shows the user's notification feed as a pull-to-refresh list and clears the app's unread
 * notification state when opened. onCreate and onNewIntent reset the stored unread counters and
 * call fetchNotifications, which queues a POST request only when the network is up and otherwise
 * shows a tap-to-retry message. The response listener passes the parsed reply back through
 * handleResponse into handleNotificationResponse, which turns each feed entry into a ContactBean
 * in the shared notifications list that the adapter displays. The page, loading and hasMore fields
 * carry paging state between the request helpers, the scroll listener and the response handler.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.NotificationAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.ContactBean;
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
 * Activity to show notification feeds.
 */
public class NotificationActivity extends android.support.v7.app.AppCompatActivity implements RefreshListener {

	//common activity vars
	private String appName = "Bumped";
	/**
	 * Opened in onCreate, or again in onNewIntent when still null, and read for the logged-in user
	 * name sent with the analytics screen name.
	 */
	SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	//list view vars
	private ListView listView;
	/**
	 * The list backing the adapter: the handler adds to it or clears it, and every change is
	 * followed by notifyDataSetChanged.
	 */
	private List<ContactBean> notifications;
	private NotificationAdapter adapter;
	FrameLayout anchorLayout;
	LinearLayout loadingLayout;
	LinearLayout noConnLayout;
	FontTextView noConnMessage;
	PullRefreshLayout refreshLayout;

	/**
	 * Set false when a response has been handled and on every onResume.
	 */
	boolean loading = false;
	/**
	 * Set true when a response brings at least one entry and false when it brings none.
	 */
	transient Boolean hasMore = true;
	/**
	 * Reset to 1 by onCreate and refresh; when a page comes back empty it is stepped back by one,
	 * never below 1.
	 */
	int page;
	/**
	 * Taps on notifications during this visit: set back to 0 when the activity is created, and
	 * returned to the caller as the notifi_read result extra.
	 */
	public static int readNotifiCount = 0;

	int lastScrollY = 0;

	/**
	 * Lets the response listener hand a parsed response to the given activity.
	 */
	static void handleResponse(NotificationActivity activity, JSONObject response, boolean refresh) {
		activity.handleNotificationResponse(response, refresh);
	}

	/**
	 * Handles parsing of the json array response from API call for notifications.
	 * @param response JSONObject returned by call.
	 * @param refresh when false the current list is cleared first.
	 */
	void handleNotificationResponse(JSONObject response, boolean refresh) {
		// Parse failures are caught below; only the loading view is hidden in that case.
		try {
			noConnLayout.setVisibility(View.GONE);
			if(!refresh) {
				notifications.clear();
				adapter.notifyDataSetChanged();
			}
			// A missing "notifi_feeds" key throws JSONException, so the list is left exactly as
			// the clear above made it.
			JSONArray jsonArray = response.getJSONArray("notifi_feeds");
			if(jsonArray.length() > 0) {
				hasMore = true;
				for(int i = 0; i < jsonArray.length(); i++) {
					JSONObject notificationObject = (JSONObject) jsonArray.get(i);
					ContactBean contact = new ContactBean();
					// ContactBean fields are reused to carry notification data: name holds the id,
					// email the event id, phone the type code, address the count, avatarUrl the
					// display label, verified the read flag and website the update time.
					contact.setName(notificationObject.getString("notifi_id"));
					contact.setEmail(notificationObject.getString("notifi_event_id"));
					contact.setPhone(notificationObject.getString("notifi_type"));
					contact.setAddress(notificationObject.getString("notifi_count"));
					// The type code picks a format string that gets the count filled in; for
					// example type "CM" with count "3" formats the CM label with "3". A code
					// outside these seven cases leaves avatarUrl unset, since there is no default
					// branch.
					switch(contact.getPhone()) {
						case "CM":
							contact.setAvatarUrl(String.format(getString(R.string.notifi_cm_label), contact.getAddress()));
							break;
						case "RT":
							contact.setAvatarUrl(String.format(getString(R.string.notifi_rt_label), contact.getAddress()));
							break;
						case "AP":
							contact.setAvatarUrl(String.format(getString(R.string.notifi_ap_label), contact.getAddress()));
							break;
						case "FL":
							contact.setAvatarUrl(String.format(getString(R.string.notifi_fl_label), contact.getAddress()));
							break;
						case "IN":
							contact.setAvatarUrl(String.format(getString(R.string.notifi_in_label), contact.getAddress()));
							break;
						case "JN":
							contact.setAvatarUrl(String.format(getString(R.string.notifi_jn_label), contact.getAddress()));
							break;
						case "AC":
							contact.setAvatarUrl(String.format(getString(R.string.notifi_ac_label), contact.getAddress()));
							break;
					}
					contact.setVerified(notificationObject.getBoolean("notifi_is_checked"));
					contact.setWebsite(notificationObject.getString("notifi_update_dttm"));
					notifications.add(contact);
				}
			} else {
				// An empty page steps page back so it stays on the last page that returned data;
				// with page 3 and no entries it becomes 2.
				if(page > 1) {
					page--;
				}
				hasMore = false;
				// The "No notification yet." message appears only when the whole list is empty,
				// not just the latest page.
				if(notifications.size() == 0) {
					noConnLayout.setVisibility(View.VISIBLE);
					noConnMessage.setText("No notification yet.");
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
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Calls API to retrieve a list of notifications.
	 * @param refresh passed on to the response handler.
	 */
	final void fetchNotifications(boolean refresh) {
		// The request is built before the connectivity check but is only queued when a network is
		// present.
		NotificationRequest listRequest = new NotificationRequest(this, Request.Method.POST, ApiUrls.NOTIFICATION_LIST_URL, null, new NotificationResponseListener(this, refresh), new NotificationErrorListener(this));
		if(UiUtils.isNetworkConnected(this)) {
			BAppController.getInstance().addToRequestQueue(listRequest);
		} else {
			// Offline: the no-connection panel is shown, and its click listener retries. Both the
			// loading view and the pull spinner are stopped so nothing keeps spinning.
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
		runOnUiThread(new NotificationLoadMoreTask(this));
	}

	@Override
	public void refresh() {
		// A pull-to-refresh starts again from page 1 and passes false, so the handler replaces the
		// list instead of appending to it.
		page = 1;
		fetchNotifications(false);
	}

	/**
	 * If the activity was launched by a notification, the home screen is brought to the front.
	 */
	@Override
	public void onBackPressed() {
		// Any failure while reading the launch extra is swallowed so that the result is still set
		// and the activity still finishes.
		try {
			Bundle extras = getIntent().getExtras();
			boolean launchedByNotification = false;
			if (extras != null && extras.containsKey("EXTRA_LAUNCHED_BY_NOTIFICATION")) {
				launchedByNotification = extras.getBoolean("EXTRA_LAUNCHED_BY_NOTIFICATION");
			}
			if (launchedByNotification) {
				Intent upIntent = new Intent(this, BHomeActivity.class);
				upIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(upIntent);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		// The caller receives the number of notifications tapped during this visit under
		// "notifi_read".
		Intent returnData = new Intent();
		returnData.putExtra("notifi_read", readNotifiCount);
		setResult(RESULT_OK, returnData);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Sets up the activity.
	 */
	@SuppressLint({"NewApi", "InflateParams"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		prefs = BAppController.getPreferences(this);
		prefsEditor = BAppController.getPreferences(this).edit();

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes the posted system notification with id 10001 from the status bar.
		mNotificationManager.cancel(10001);

		// Zeroes the stored unread counters for five notification types. commit writes
		// synchronously, so the values are saved before the list loads.
		prefsEditor.putInt("gcm_unread_new_cm", 0);
		prefsEditor.putInt("gcm_unread_new_fl", 0);
		prefsEditor.putInt("gcm_unread_new_jn", 0);
		prefsEditor.putInt("gcm_unread_new_in", 0);
		prefsEditor.putInt("gcm_unread_new_ap", 0);
		prefsEditor.commit();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_notifi);
		if (toolbar != null) {
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationOnClickListener(new NotificationBackClickListener(this));
		}
		page = 1;
		// The field is static, so it is reset on each creation to count only this visit's taps.
		readNotifiCount = 0;
		anchorLayout = (FrameLayout) findViewById(R.id.notifi_anchor);
		listView = (ListView) findViewById(R.id.listview_notifi);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_notifi_loading);
		noConnLayout = (LinearLayout) findViewById(R.id.ll_notifi_no_conn);
		noConnMessage = (FontTextView) findViewById(R.id.ll_notifi_no_conn_msg);
		refreshLayout = (PullRefreshLayout) findViewById(R.id.ptr_notifi);

		// The views must be found before fetchNotifications runs, because both the offline branch
		// and the response handler touch them.
		refreshLayout.setRefreshListView(listView);
		SwipeRefreshHintLayout hintLayout = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_notifi);
		hintLayout.setSwipeLayoutTarget(refreshLayout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three, R.color.sw_color_four);
		notifications = new ArrayList<>();
		adapter = new NotificationAdapter(NotificationActivity.this, notifications);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new NotificationScrollListener(this));

		noConnLayout.setOnClickListener(new NotificationRetryClickListener(this));

		fetchNotifications(false);

		com.google.android.gms.analytics.Tracker tracker = ((BAppController) getApplication()).getTracker();
		tracker.setScreenName("Notification " + prefs.getString("logged_in_user_name", ""));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that onBackPressed reads the launch extra from the latest
		// launch.
		setIntent(intent);
		// The preferences are resolved again only if they were never set.
		if(prefs == null) {
			prefs = BAppController.getPreferences(this);
		}
		if(prefsEditor == null) {
			prefsEditor = BAppController.getPreferences(this).edit();
		}

		prefsEditor.putInt("gcm_unread_new_cm", 0);
		prefsEditor.putInt("gcm_unread_new_fl", 0);
		prefsEditor.putInt("gcm_unread_new_jn", 0);
		prefsEditor.putInt("gcm_unread_new_in", 0);
		prefsEditor.putInt("gcm_unread_new_ap", 0);
		prefsEditor.commit();

		// Reloads the feed from whatever page is current, replacing the list.
		fetchNotifications(false);
	}

	/**
	 * Holds lifecycle function to perform tasks when activity is resumed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Clears a loading flag that may have been left set when the activity was paused.
		this.loading = false;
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
