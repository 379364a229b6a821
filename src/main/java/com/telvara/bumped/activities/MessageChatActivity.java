/*
 * Shows a paged chat with one other user: it loads older messages a page at a time, appends new
 * ones, sends replies and records chat state in shared preferences. onCreate reads the partner
 * from extras, stores the active chat id, builds a list whose header holds the load-more and
 * end-of-history rows, then starts the first load and a mark-read request. onChatFeedsLoaded
 * prepends each loaded page and keeps the view on the same row, while addMessage appends at the
 * bottom and scrolls down. Lifecycle methods set the is_chat_active and is_chat_soft_active flags
 * and register or unregister a local receiver for "chat_event". onNewIntent can switch to another
 * partner and reload from page one.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.ChatAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.EventSummaryBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.AnimFrameLayout;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.common.ListAnimImageView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageChatActivity extends android.support.v7.app.AppCompatActivity implements com.rockerhieu.emojicon.EmojiconGridFragment.OnEmojiconClickedListener, com.rockerhieu.emojicon.EmojiconsFragment.OnEmojiconBackspaceClickedListener {
	/**
	 * Set true whenever a page returns messages and false once a page comes back empty.
	 */
	transient Boolean hasMoreMessages = true;
	
	SharedPreferences prefs;
	
	private Editor prefsEditor;
	
	private boolean launchedFromSearch;

	/**
	 * Cleared only at the end of a successfully parsed page.
	 */
	boolean isLoading = false;
	
	/**
	 * Backing list shared with chatAdapter; every change to it is followed by notifyDataSetChanged
	 * so the list stays in step.
	 */
	List<EventSummaryBean> chatMessages;
	
	ListView chatListView;
	
	private FrameLayout headerView;
	
	LinearLayout noConnLayout, loadingLayout, loadMoreLayout, errorLoadLayout;
	
	FontTextView noConnMessage;
	
	TextView errorText;
	
	EmojiconEditText commentEditText;
	
	ListAnimImageView commentButton, showEmojiButton;
	
	AnimFrameLayout emojiHolder;

	View rootView;

	ChatAdapter chatAdapter;
	
	/**
	 * pageNumber restarts at 1 for each first load and steps back by one after an empty page;
	 * previousItemCount feeds the scroll-restore arithmetic in onChatFeedsLoaded.
	 */
	int pageNumber, previousItemCount;
	
	/**
	 * savedReplyText holds the draft reply restored from saved instance state.
	 */
	String otherUserId, lastMessage, savedReplyText = null, appName = "Bumped";
	
	boolean emojiShown = false;
	
	/**
	 * Scroll position captured just before a page is prepended, so the same row stays on screen
	 * afterwards.
	 */
	private int savedFirstPosition, scrollOffset;
	
	int messageOffset = 0;
	
	/**
	 * Registered for "chat_event" in onCreate and unregistered in onDestroy; the two calls must
	 * stay paired.
	 */
	private BroadcastReceiver incomingReceiver = new MessageChatIncomingReceiver(this);

	/**
	 * New messages go to the end of the list (newest at the bottom); the empty-state overlay is
	 * hidden because the list now has at least one row.
	 */
	void addMessage(final EventSummaryBean eventSum) {
		chatMessages.add(eventSum);
		chatAdapter.notifyDataSetChanged();
		scrollToBottom();
		noConnLayout.setVisibility(View.GONE);
	}

	/**
	 * Parses one page from "chat_feeds" into beans, mapping msg_id, from_id, unescaped body,
	 * msg_time, msg_by and isread onto the bean fields, then puts the page in front of the current
	 * list.
	 */
	void onChatFeedsLoaded(final JSONObject response, boolean isFirstLoad) {
		List<EventSummaryBean> eventSummaryBeans = new ArrayList<EventSummaryBean>();
		// A first load clears the list, so a partner change from onNewIntent does not mix two
		// conversations.
		if (isFirstLoad) {
			chatMessages.clear();
			chatAdapter.notifyDataSetChanged();
		}
		try {
			// A missing key or wrong type throws JSONException, which skips the rest of this
			// method, including hiding the loading overlay and clearing isLoading.
			JSONArray msgs = response.getJSONArray("chat_feeds");
			if (msgs.length() > 0) {
				hasMoreMessages = true;
				for (int i = 0; i < msgs.length(); i++) {
					JSONObject obj = (JSONObject) msgs.get(i);
					EventSummaryBean eventSummaryBean = new EventSummaryBean();
					eventSummaryBean.setId(obj.getInt("msg_id"));
					eventSummaryBean.setEventId(obj.getInt("from_id"));
					eventSummaryBean.setTitle(UiUtils.unescapeHtml(obj.getString("body")));
					eventSummaryBean.setSubtitle(obj.getString("msg_time"));
					eventSummaryBean.setUrl(obj.getString("msg_by"));
					eventSummaryBean.setFeatured(obj.getBoolean("isread"));

					eventSummaryBeans.add(eventSummaryBean);
				}
				
				loadMoreLayout.setVisibility(View.INVISIBLE);
				errorLoadLayout.setVisibility(View.INVISIBLE);
				Log.e(appName, "Error: 2");				
			} else {
				// On an empty page the counter steps back, so an empty page 3 makes pageNumber 2
				// again; page 1 is never lowered below 1.
				if (pageNumber > 1) {
					pageNumber--;
				}
				hasMoreMessages = false;
				loadMoreLayout.setVisibility(View.INVISIBLE);

				// The "no more messages" header row appears only when earlier messages exist; an
				// empty chat shows the full "No messages yet" overlay instead.
				if (chatMessages.size() != 0) {
					errorLoadLayout.setVisibility(View.VISIBLE);
				}
				errorText.setText(R.string.no_more_chat_msg);
				
				Log.e(appName, "Error: 3");
				
				if (chatMessages.size() == 0) {
					noConnLayout.setVisibility(View.VISIBLE);
					noConnMessage.setText("No messages yet");
				} else {
					noConnLayout.setVisibility(View.GONE);
				}
			}

			// Older messages are prepended; keep the visible row in place
			chatMessages.addAll(0, eventSummaryBeans);
			// Position and offset are read before notifyDataSetChanged, while the list still shows
			// the old rows.
			savedFirstPosition = chatListView.getFirstVisiblePosition();
			View v = chatListView.getChildAt(0);
			// The offset is the first visible child's bottom edge minus the list's bottom padding,
			// or 0 when no child is laid out.
			scrollOffset = (v == null) ? 0 : v.getBottom() - chatListView.getPaddingBottom();

			chatAdapter.notifyDataSetChanged();
			// With savedFirstPosition 0, an adapter count of 40 after the merge and
			// previousItemCount 20, this selects position 0 + 40 - 20 + 1 = 21 at scrollOffset.
			chatListView.setSelectionFromTop(savedFirstPosition + chatAdapter.getCount()
							- previousItemCount + 1, scrollOffset);

			loadingLayout.setVisibility(View.GONE);
			isLoading = false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline on a first load shows the tap-to-retry overlay; offline on a later page changes
	 * nothing on screen.
	 */
	final void loadChatMessages(boolean isFirstLoad) {
		MessageChatPageRequest chatPageRequest = new MessageChatPageRequest(this, 
				Request.Method.POST, ApiUrls.CHAT_REVERSE_FEED_URL, null,
				new MessageChatPageResponseListener(this, isFirstLoad), new MessageChatPageErrorListener(this, isFirstLoad));

		if (UiUtils.isNetworkConnected(this)) {
			BAppController.getInstance().addToRequestQueue(chatPageRequest);
		} else if (isFirstLoad) {
			noConnLayout.setVisibility(View.VISIBLE);
			noConnMessage.setText("No connection available.\n Tap to retry.");
			loadingLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Queued without a connectivity check; it is called from onCreate, onNewIntent, onPause and
	 * the closing path of onBackPressed.
	 */
	final void markAsRead() {
		MessageChatMarkReadRequest markReadRequest = new MessageChatMarkReadRequest(this, 
				Request.Method.POST, ApiUrls.READ_CHAT_URL, null,
				new MessageChatMarkReadResponseListener(this), new MessageChatMarkReadErrorListener(this));
		BAppController.getInstance().addToRequestQueue(markReadRequest);
	}
	
	/**
	 * Posting to the list's queue runs the scroll after the list has processed the new data.
	 */
	final void scrollToBottom() {
		chatListView.post(new MessageChatScrollToEndTask(this));
	}

	final void showKeyboard() {
		// The emoji panel is hidden before the keyboard is forced up, so both never show at once.
		emojiHolder.setVisibility(View.GONE);
		if (commentEditText != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(this.commentEditText, InputMethodManager.SHOW_FORCED);
		}
	}
	
	final void showEmojiPanel() {
		// The flag is set at once so Back closes the panel, while showing the panel is posted 100
		// ms later.
		emojiShown = true;
		new Handler().postDelayed(new MessageChatShowEmojiTask(this), 100);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		com.rockerhieu.emojicon.EmojiconsFragment.input(commentEditText, emojicon);
	}
	

	protected void sendMessage(final String messageText) {
		// lastMessage is updated even when offline, where the request is never queued and nothing
		// is shown.
		lastMessage = messageText;
		MessageChatSendRequest sendChatMessageRequest = new MessageChatSendRequest(this, 
				Request.Method.POST, ApiUrls.SEND_CHAT_MSG_URL, null,
				new MessageChatSendResponseListener(this), new MessageChatSilentErrorListener(this));
		
		if (UiUtils.isNetworkConnected(this)) {
			BAppController.getInstance().addToRequestQueue(sendChatMessageRequest);
		}
	}
	
	public void openUserProfile(final String userId, final View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Shifts the x coordinate to the view's horizontal centre while y stays at its top; a view
		// at x 40 and 100 wide gives 90.
		location[0] += view.getWidth() / 2;
		UserProfActivity.launch(location, userId, this);
		overridePendingTransition(0, 0);
	}
	
	public void notifyChatChanged() {
		// runOnUiThread lets this be called from a background thread, since the task runs on the
		// main thread.
		runOnUiThread(new MessageChatLoadMoreTask(this));
	}

	public void refreshChat() {
		notifyChatChanged();
	}
	
	@Override
	public void onBackPressed() {
		// The first Back only closes an open emoji panel and restores the emoji icon; a later Back
		// leaves the chat.
		if (emojiShown) {
			emojiShown = false;
			emojiHolder.setVisibility(View.GONE);
			showEmojiButton.setImageResource(R.drawable.ic_insert_emoticon_black);
		} else {
			UiUtils.hideKeyboard(commentEditText);
			// Leaving marks the chat read and returns RESULT_OK with an empty intent to the
			// caller.
			markAsRead();
			setResult(RESULT_OK, new Intent());
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			super.onBackPressed();
		}
	}

	@SuppressLint({ "NewApi", "InflateParams", "ClickableViewAccessibility" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_chat);
		prefs = BAppController.getPreferences(this);
		prefsEditor = BAppController.getPreferences(this).edit();
		
		Intent intent = getIntent();
		otherUserId = intent.getStringExtra("r_user_id");
		String profPicId = intent.getStringExtra("r_user_prof_pic_id");
		String userName = intent.getStringExtra("r_user_name");
		launchedFromSearch = intent.getBooleanExtra("launched_from_search", false);
		
		// Opening from search sets refresh_msg_inbox in shared preferences before the chat loads.
		if (launchedFromSearch) {
			prefsEditor.putBoolean("refresh_msg_inbox", true);
			prefsEditor.commit();
		}
		
		// The active partner id is stored so other readers of these preferences can tell which
		// chat is open.
		prefsEditor.putString("active_chat_r_user_id", otherUserId);
		prefsEditor.commit();

		// Same conditional cancel as in onResume; a row of the inbox also asks for it by extra.
		if (prefs.getBoolean("should_clear_notifi", false) || intent.getBooleanExtra("should_clear_notifi", false)) {
			NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nMgr.cancel(10002);
		}
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg_chat);
		if (toolbar != null) {
			toolbar.getMenu().clear();
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			CircularNetworkImageView imageView = (CircularNetworkImageView) toolbar.findViewById(R.id.toolbar_msg_prof_Pic);
			imageView.setImageResource(R.drawable.default_avatar);
			imageView.setImageUrl(
					String.format(ApiUrls.PROF_PIC_URL, profPicId, 100, 100),
					BAppController.getInstance().getImageLoader());
			imageView.setErrorImageResId(R.drawable.default_avatar);
			imageView.setDefaultImageResId(R.drawable.default_avatar);
			
			((TextView) toolbar.findViewById(R.id.toolbar_msg_title)).setText(userName);
			
			imageView.setOnClickListener(new MessageChatProfileClickListener(this));
			
			toolbar.setNavigationOnClickListener(new MessageChatCloseClickListener(this));
		}

		// The header is added before setAdapter, which older ListView versions require, and is not
		// selectable.
		pageNumber = 1;
		chatListView = (ListView) findViewById(R.id.list_view_chat_messages);
		headerView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.chat_header_layout, null);
		loadMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_load_more_msg);
		errorLoadLayout = (LinearLayout) headerView.findViewById(R.id.ll_err_load_msg);
		errorText = (TextView) headerView.findViewById(R.id.tv_err_load_msg);
		
		errorLoadLayout.setOnClickListener(new MessageChatLoadMoreClickListener(this));
		chatListView.setOnScrollListener(new MessageChatScrollListener(this));
		chatListView.addHeaderView(headerView, null, false);
		
		chatMessages = new ArrayList<EventSummaryBean>();
		chatAdapter = new ChatAdapter(this, chatMessages);
		chatListView.setAdapter(chatAdapter);

		loadingLayout = (LinearLayout) findViewById(R.id.ll_message_chat_loading);
		noConnLayout = (LinearLayout) findViewById(R.id.ll_message_chat_no_conn);
		noConnMessage = (FontTextView) findViewById(R.id.fl_message_chat_no_conn_msg);

		commentEditText = (EmojiconEditText) findViewById(R.id.et_write_comment);
		commentEditText.addTextChangedListener(new MessageChatInputWatcher(this));
		commentButton = (ListAnimImageView) findViewById(R.id.liv_comment);
		// The send button starts disabled; its state is changed by the input watcher attached
		// above.
		commentButton.setEnabled(false);
		// Each ListAnimImageView acts as its own touch listener and forwards clicks to the
		// callback set next.
		commentButton.setOnTouchListener(commentButton);
		commentButton.setOnClickTouchListener(new MessageChatSendCallback(this));
		
		showEmojiButton = (ListAnimImageView) findViewById(R.id.liv_show_emg);
		showEmojiButton.setOnTouchListener(showEmojiButton);
		showEmojiButton.setOnClickTouchListener(new MessageChatEmojiToggleCallback(this));
		
		rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		// A global layout listener on the root view receives every layout pass, including the
		// resizes caused by the soft keyboard.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		
		Animation in = AnimationUtils.loadAnimation(getBaseContext(), R.anim.emoji_show);
		Animation out = AnimationUtils.loadAnimation(getBaseContext(), R.anim.emoji_hide);
		emojiHolder = (AnimFrameLayout) findViewById(R.id.holder_emojicons);
		// The emoji holder starts hidden with show and hide animations attached; the fragment is
		// placed inside it next.
		emojiHolder.setVisibility(View.GONE);
		emojiHolder.setInAnimation(in);
		emojiHolder.setOutAnimation(out);
		
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_emojicons, com.rockerhieu.emojicon.EmojiconsFragment.newInstance(false)).commit();
		
		noConnLayout.setOnClickListener(new MessageChatRetryClickListener(this));

		// The first page loads and the chat is marked read as soon as the screen is built.
		loadChatMessages(true);
		markAsRead();

		// is_chat_active stays true until onDestroy sets it back to false.
		prefsEditor.putBoolean("is_chat_active", true);
		prefsEditor.commit();
		
		android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(incomingReceiver, new IntentFilter("chat_event"));
		
		com.google.android.gms.analytics.Tracker t = ((BAppController) getApplication()).getTracker();
		t.setScreenName("Chat " + prefs.getString("logged_in_user_name", ""));
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onDestroy() {
		// Clears the flag set in onCreate before the activity goes away, then unregisters the
		// receiver.
		prefsEditor.putBoolean("is_chat_active", false);
		prefsEditor.commit();
		
		android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(incomingReceiver);
		super.onDestroy();
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		com.rockerhieu.emojicon.EmojiconsFragment.backspace(commentEditText);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A missing extra counts as true, so only an explicit false keeps the current chat
		// unchanged.
		boolean startNewChat = intent.getBooleanExtra("start_new_chat", true);

		if (!startNewChat) {
			return;
		} else {
			otherUserId = intent.getStringExtra("r_user_id");
			// The editor is recreated if absent before the new partner id and the
			// refresh_chat_badge flag are written.
			if (prefsEditor == null) {
				prefsEditor = BAppController.getPreferences(this).edit();
			}
			prefsEditor.putString("active_chat_r_user_id", otherUserId);
			prefsEditor.putBoolean("refresh_chat_badge", true);
			prefsEditor.commit();
		}
		
		String profPicId = intent.getStringExtra("r_user_prof_pic_id");
		String userName = intent.getStringExtra("r_user_name");
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_msg_chat);
		if (toolbar != null) {
			toolbar.getMenu().clear();
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			CircularNetworkImageView imageView = (CircularNetworkImageView) toolbar.findViewById(R.id.toolbar_msg_prof_Pic);
			imageView.setImageResource(R.drawable.default_avatar);
			imageView.setImageUrl(
					String.format(ApiUrls.PROF_PIC_URL, profPicId, UiUtils.dpToPx(100.0F), UiUtils.dpToPx(100.0F)),
					BAppController.getInstance().getImageLoader());
			imageView.setErrorImageResId(R.drawable.default_avatar);
			imageView.setDefaultImageResId(R.drawable.default_avatar);
			
			((TextView) toolbar.findViewById(R.id.toolbar_msg_title)).setText(userName);
			
			toolbar.setNavigationOnClickListener(new MessageChatBackListener(this));
		}
		
		// Resets to page one; loadChatMessages(true) then clears the old partner's messages when
		// the response arrives.
		pageNumber = 1;
		loadChatMessages(true);
		markAsRead();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();

		// The toolbar home item takes the same path as the Back key.
		if (itemId == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// is_chat_soft_active is true while the screen is paused and reset to false in onResume.
		prefsEditor.putBoolean("is_chat_soft_active", true);
		prefsEditor.commit();

		markAsRead();
		
		if (commentEditText != null) {
			UiUtils.hideKeyboard(commentEditText);
		}
		
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		// Reads the draft saved under "RPLY_EDIT_TEXT" by onSaveInstanceState.
		savedReplyText = savedInstanceState.getString("RPLY_EDIT_TEXT");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Repeats the conditional notification cancel from onCreate each time the chat returns to
		// the foreground.
		if (prefs.getBoolean("should_clear_notifi", false)) {
			NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nMgr.cancel(10002);
		}
		
		prefsEditor.putBoolean("is_chat_soft_active", false);
		prefsEditor.commit();
		
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (commentEditText != null) {
			// Appending "" stores the Editable as a plain String under the key read back in
			// onRestoreInstanceState.
			outState.putString("RPLY_EDIT_TEXT", commentEditText.getText() + "");
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Report the activity start to analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Report the activity stop to analytics
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
