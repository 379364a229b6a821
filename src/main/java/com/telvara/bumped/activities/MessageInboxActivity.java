/*
 * Builds the message inbox screen. onCreate wires up the toolbar, retry panel, list, scroll
 * listener and pull-to-refresh, then loads page 1 and registers for "inbox_event" broadcasts.
 * loadMessages queues a MessageInboxRequest whose response and error listeners are given the
 * initial flag. handleMessageFeed turns a reply's "msg_feeds" array into CommentBean rows. The
 * package-private state (page, isLoading, hasMore and the views) stays reachable by the helper
 * classes built here. onResume and onPause set and clear "is_msg_active", and onDestroy removes
 * the receiver registered in onCreate.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.MessageInboxAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.CommentBean;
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
 * Lists the user's conversations page by page, with pull-to-refresh. While the screen is shown,
 * "is_msg_active" is set, so a chat push reloads the list through the "inbox_event" broadcast.
 * A row opens the chat with that user.
 */
public class MessageInboxActivity extends android.support.v7.app.AppCompatActivity implements RefreshListener {

	/**
	 * Used as a log tag and never reassigned in this class.
	 */
	String appName = "Bumped";
	SharedPreferences prefs;
	/**
	 * A single editor is kept for the activity's life. Writes through it are saved only by the
	 * commits in onResume and onPause.
	 */
	private SharedPreferences.Editor prefsEditor;

	private ListView listView;
	/**
	 * Filled and cleared by handleMessageFeed. Each change is followed by notifyDataSetChanged on
	 * the adapter built from this list.
	 */
	private List<CommentBean> messages;
	private MessageInboxAdapter adapter;
	FrameLayout messageInboxAnchor;
	LinearLayout loadingLayout;
	LinearLayout noConnLayout;
	FontTextView noConnMessage;
	PullRefreshLayout refreshLayout;

	/**
	 * True while a request is out. loadMessages sets it, and it is cleared when a page is handled
	 * or when no network is found.
	 */
	boolean isLoading = false;
	/**
	 * Set again by every page with rows, cleared by an empty page.
	 */
	transient Boolean hasMore = true;
	/**
	 * A 1-based page number. An initial load resets it to 1 and an empty page steps it back;
	 * nothing in this class advances it.
	 */
	int page = 1;
	int lastScrollY = 0;

	/**
	 * Created together with the activity, so the same instance registered in onCreate is the one
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new MessageInboxRefreshReceiver(this);

	/**
	 * With initial set the list is replaced, otherwise the page is appended. CommentBean fields
	 * carry the conversation: commentId the last message id, parentId the other user's id,
	 * userName their picture id, encodedName their name, encodedLabel the last message, body its
	 * time, message "USER" when it is the user's own, type the unread count.
	 */
	void handleMessageFeed(JSONObject response, boolean initial) {
		// Clearing and notifying happen before parsing, so a refresh drops the old rows even if
		// the reply turns out to be malformed.
		if (initial) {
			messages.clear();
			adapter.notifyDataSetChanged();
		}
		// A missing or mistyped key stops the remaining rows; the indicators keep their state.
		try {
			JSONArray msgs = response.getJSONArray("msg_feeds");
			if (msgs.length() > 0) {
				hasMore = true;
				for (int i = 0; i < msgs.length(); i++) {
					JSONObject obj = (JSONObject) msgs.get(i);
					CommentBean message = new CommentBean();
					message.setCommentId(obj.getInt("msg_id"));
					message.setParentId(obj.getInt("r_user_id"));
					message.setUserName(obj.getString("r_user_pic_id"));
					message.setEncodedName(obj.getString("r_user_name"));
					message.setEncodedLabel(obj.getString("body"));
					message.setBody(obj.getString("msg_time"));
					message.setRead(obj.getBoolean("isread"));
					message.setMessage(obj.getString("msg_by"));
					message.setType(obj.getInt("unread_count"));
					messages.add(message);
				}
				// Any row in the page hides the panel, replacing an earlier "No messages yet" or
				// offline message.
				noConnLayout.setVisibility(View.GONE);
			} else {
				// An empty page steps back to the last page with rows, never below 1.
				if (page > 1) {
					// For example, an empty reply to a page 3 load sets page to 2, while an empty
					// reply to page 1 leaves it at 1.
					page--;
				}
				hasMore = false;
				// The empty message shows only when nothing is listed at all; an empty later page
				// keeps the existing rows visible.
				if (messages.size() == 0) {
					noConnLayout.setVisibility(View.VISIBLE);
					noConnMessage.setText("No messages yet");
				} else {
					noConnLayout.setVisibility(View.GONE);
				}
			}
			adapter.notifyDataSetChanged();
			loadingLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
			// Reached only when parsing succeeds, so after a JSONException isLoading stays true.
			isLoading = false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * initial starts again from page 1; otherwise the current page is asked for. Offline, nothing
	 * is queued and the retry panel shows.
	 */
	final void loadMessages(boolean initial) {
		if (initial) {
			// Resetting here means a pull-to-refresh or retry starts again from the first page.
			page = 1;
		}
		// The request is built before the connectivity check but queued only when online. Each
		// listener receives initial, so it knows which kind of load it answers.
		MessageInboxRequest inboxRequest = new MessageInboxRequest(this, Request.Method.POST, ApiUrls.INBOX_MSG_FEEDS_URL, null,
				new MessageInboxResponseListener(this, initial), new MessageInboxErrorListener(this, initial));
		if (UiUtils.isNetworkConnected(this)) {
			isLoading = true;
			BAppController.getInstance().addToRequestQueue(inboxRequest);
		} else {
			// Offline, the panel's text switches to the retry prompt. The panel's click listener,
			// set in onCreate, is MessageInboxRetryListener.
			noConnLayout.setVisibility(View.VISIBLE);
			noConnMessage.setText("No connection available.\n Tap to retry.");
			loadingLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
			isLoading = false;
		}
	}

	/**
	 * Posts the next-page load to the UI thread.
	 */
	public void notifyUiChanged() {
		// A new loader is created on every call and passed to runOnUiThread, which runs it at once
		// when already on the UI thread.
		runOnUiThread(new MessageInboxPageLoader(this));
	}

	/**
	 * Opens the chat that the intent's extras describe.
	 */
	public void openChat(Intent chatIntent) {
		// setClass keeps the caller's extras but points the intent at the chat screen, whatever
		// component it named before.
		chatIntent.setClass(this, MessageChatActivity.class);
		startActivity(chatIntent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Opens the user search to start a new chat; its rows open the chat, not the profile.
	 */
	final void openNewChat() {
		Intent searchIntent = new Intent(this, SearchUserFrChatActivity.class);
		startActivity(searchIntent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void refresh() {
		// Called by the pull-to-refresh layout; it always reloads in full from page 1.
		loadMessages(true);
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK lets the home screen fetch its unread message count again.
		setResult(RESULT_OK, new Intent());
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_inbox);
		prefs = BAppController.getPreferences(this);
		prefsEditor = BAppController.getPreferences(this).edit();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg_inbox);
		// The null check lets a layout without this toolbar skip the whole toolbar setup.
		if (toolbar != null) {
			toolbar.getMenu().clear();
			// The title is shown through the custom toolbar_msg_inbox_title view, so the action
			// bar's own title is blanked and hidden.
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((TextView) toolbar.findViewById(R.id.toolbar_msg_inbox_title)).setText("MESSAGES");
			((ImageView) toolbar.findViewById(R.id.iv_new_msg_inbox)).setOnClickListener(new MessageInboxNewChatListener(this));
			// The navigation arrow goes to MessageInboxBackListener instead of the default up
			// handling.
			toolbar.setNavigationOnClickListener(new MessageInboxBackListener(this));
		}

		page = 1;
		messageInboxAnchor = (FrameLayout) findViewById(R.id.msg_inbox_anchor);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_msg_inbox_loading);
		noConnLayout = (LinearLayout) findViewById(R.id.ll_msg_inbox_no_conn);
		noConnMessage = (FontTextView) findViewById(R.id.ll_msg_inbox_no_conn_msg);
		// The no-connection panel doubles as a retry button.
		noConnLayout.setOnClickListener(new MessageInboxRetryListener(this));

		listView = (ListView) findViewById(R.id.listview_msg_inbox);
		messages = new ArrayList<CommentBean>();
		adapter = new MessageInboxAdapter(this, messages);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MessageInboxScrollListener(this));

		refreshLayout = (PullRefreshLayout) findViewById(R.id.ptr_msg_inbox);
		// Runs after listView is assigned, so the refresh layout gets the list rather than null.
		// The hint layout likewise targets the refresh layout only after it is found.
		refreshLayout.setRefreshListView(listView);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three, R.color.sw_color_four);
		SwipeRefreshHintLayout hintLayout = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_msg_inbox);
		hintLayout.setSwipeLayoutTarget(refreshLayout);

		// The first load starts before the receiver is registered, so an "inbox_event" sent before
		// the registration is not received.
		loadMessages(true);

		// Pushes for new messages arrive as "inbox_event" while "is_msg_active" is set.
		LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("inbox_event"));

		com.google.android.gms.analytics.Tracker tracker = ((BAppController) getApplication()).getTracker();
		// The screen name includes the logged-in user's name from preferences, or nothing after
		// the prefix if that name is unset.
		tracker.setScreenName("Message Inbox " + prefs.getString("logged_in_user_name", ""));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Written only to the editor here and saved by the commit at the end of this method.
		prefsEditor.putBoolean("is_msg_active", true);
		// Set when a chat was started from the user search, so the new conversation is listed.
		if (prefs.getBoolean("refresh_msg_inbox", false)) {
			prefsEditor.putBoolean("refresh_msg_inbox", false);
			// Runs before the commit below, so the cleared refresh flag and the active flag are
			// saved together.
			loadMessages(true);
		}
		prefsEditor.commit();
	}

	@Override
	protected void onPause() {
		// Cleared and committed on every pause, so the flag is false whenever another screen is in
		// front.
		prefsEditor.putBoolean("is_msg_active", false);
		prefsEditor.commit();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregistered here rather than in onPause, so broadcasts still reach the receiver while
		// the screen is paused or stopped.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
