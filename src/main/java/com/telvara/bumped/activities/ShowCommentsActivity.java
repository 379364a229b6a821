/*
 * Shows an event's comments and lets the user post or edit one, with an emoji panel that can take
 * the keyboard's place. onCreate reads event_id and event_creator_id, wires the comment field, the
 * emoji and send buttons, the list and its adapter, and then calls loadComments once. Loading,
 * posting and editing each queue a Volley POST request built with this activity and a pair of
 * listener objects. The isLoading flag guards loadComments, while isEditing and editPosition are
 * set by onEditComment when the adapter reports an edit. onBackPressed first closes the emoji
 * panel and only then returns commentAdded to the caller.
 */
package com.telvara.bumped.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.telvara.bumped.R;
import com.telvara.bumped.adapters.CommentActionListener;
import com.telvara.bumped.adapters.CommentListAdapter;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.views.appcompatbckport.PullRefreshLayout;
import com.telvara.bumped.views.appcompatbckport.SwipeRefreshHintLayout;
import com.telvara.bumped.views.common.AnimFrameLayout;
import com.telvara.bumped.views.common.ListAnimImageView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;

public class ShowCommentsActivity extends android.support.v7.app.AppCompatActivity implements CommentActionListener,
	com.rockerhieu.emojicon.EmojiconGridFragment.OnEmojiconClickedListener, com.rockerhieu.emojicon.EmojiconsFragment.OnEmojiconBackspaceClickedListener {
	
	SharedPreferences prefs;
	/**
	 * Public and static, so it is reachable without an instance; onCreate resets it to 0 and
	 * onBackPressed sends it back as the comment_added extra.
	 */
	public static int commentAdded;
	
	ListAnimImageView emojiButton;
	ListAnimImageView sendButton;
	EmojiconEditText commentEditText;
	PullRefreshLayout pullRefreshLayout;
	private ListView listView;
	ArrayList comments;
	CommentListAdapter adapter;
	
	View contentView;
	LinearLayout loadingLayout;
	LinearLayout noConnectionLayout;
	LinearLayout firstCommentLayout;

	AnimFrameLayout emojiconsHolder;
	
	String tag = "Bumped";
	/**
	 * True while the emoji panel is meant to be open; openEmojicons sets it, and onBackPressed
	 * clears it when it closes the panel.
	 */
	boolean isEmojiconsShown = false;
	boolean isLoading = false;
	int eventId;
	int eventCreatorId;
	
	private cn.pedant.SweetAlert.SweetAlertDialog alertDialog;
	RelativeLayout rootView;

	/**
	 * Set together by onEditComment: isEditing marks that the field holds an existing comment, and
	 * editPosition keeps the position passed with it.
	 */
	boolean isEditing;
	int editPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = BAppController.getPreferences(this);
		isLoading = false;
		commentAdded = 0;
		isEditing = false;
		setContentView(R.layout.activity_show_comments);

		Intent in = getIntent();
		eventId = in.getIntExtra("event_id", 0);
		eventCreatorId = in.getIntExtra("event_creator_id", 0);

		rootView = (RelativeLayout) findViewById(R.id.rootview_comment);
		commentEditText = (EmojiconEditText) findViewById(R.id.et_write_comment);
		commentEditText.addTextChangedListener(new CommentTextWatcher(this));

		emojiButton = (ListAnimImageView) findViewById(R.id.liv_show_emg);
		// Each ListAnimImageView is its own touch listener and reports taps through the separate
		// click-touch callback.
		emojiButton.setOnTouchListener(emojiButton);
		emojiButton.setOnClickTouchListener(new EmojiToggleListener(this));

		sendButton = (ListAnimImageView) findViewById(R.id.liv_comment);
		// The send button starts disabled; the text watcher on the comment field is attached
		// above.
		sendButton.setEnabled(false);
		sendButton.setOnTouchListener(sendButton);
		sendButton.setOnClickTouchListener(new CommentSendClickListener(this));

		listView = (ListView) findViewById(R.id.listview_show_comments);
		comments = new ArrayList();
		// The adapter shares this comments list and also receives the alertDialog field as it
		// stands, the root layout and the event id.
		adapter = new CommentListAdapter(this, comments, alertDialog, rootView, eventId);
		listView.setAdapter(adapter);
		
		pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.ptr_show_comments);
		pullRefreshLayout.setRefreshListView(listView);
		pullRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
		pullRefreshLayout.setColorSchemeResources(R.color.sw_color_one, R.color.sw_color_two, R.color.sw_color_three, R.color.sw_color_four);

		SwipeRefreshHintLayout refreshHintLayout = (SwipeRefreshHintLayout) findViewById(R.id.swipe_hint_show_comment);
		refreshHintLayout.setSwipeLayoutTarget(pullRefreshLayout);

		// The first child of the content frame is observed on every global layout pass, such as
		// when the soft keyboard resizes the window.
		contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
		
		Animation showAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.popup_show);
		Animation hideAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.popup_hide);

		emojiconsHolder = (AnimFrameLayout) findViewById(R.id.holder_emojicons);
		emojiconsHolder.setVisibility(View.GONE);
		
		emojiconsHolder.setInAnimation(showAnimation);
		emojiconsHolder.setOutAnimation(hideAnimation);

		// This activity implements the emoji library's click and backspace listeners, and both
		// handlers write into commentEditText.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_emojicons, com.rockerhieu.emojicon.EmojiconsFragment.newInstance(false))
				.commit();

		loadingLayout = (LinearLayout) findViewById(R.id.ll_show_comments_loading);
		noConnectionLayout = (LinearLayout) findViewById(R.id.ll_show_comments_no_conn);
		firstCommentLayout = (LinearLayout) findViewById(R.id.ll_comment_frst_cmnt);
		noConnectionLayout.setOnClickListener(new CommentsRetryClickListener(this));
		// The first load passes refresh false, so the full loading panel is shown instead of the
		// pull spinner.
		loadComments(false);
		com.google.android.gms.analytics.Tracker tracker = ((BAppController) getApplication()).getTracker();
		tracker.setScreenName("Show Comments " + prefs.getString("logged_in_user_name", ""));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open emoji panel and restores the emoji icon; only a second press
		// leaves the screen.
		if (isEmojiconsShown) {
			isEmojiconsShown = false;
			emojiconsHolder.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.ic_insert_emoticon_black);
		} else {
			Intent out = new Intent();
			out.putExtra("comment_added", commentAdded);
			setResult(RESULT_OK, out);
			finish();
			// Exits with no enter animation and with popup_hide for the closing screen.
			overridePendingTransition(0, R.anim.popup_hide);
		}
		
	}

	void postComment(int eventId, String comment) {
		// The pull spinner serves as the progress indicator while the comment is sent.
		pullRefreshLayout.setRefreshing(true);
		CommentPostRequest get = new CommentPostRequest(this, Request.Method.POST, ApiUrls.EVENT_COMMENTS_URL, null,
				new CommentPostListener(this), new CommentPostErrorListener(this), eventId, comment);
		BAppController.getInstance().addToRequestQueue(get);
	}

	final void editComment(int eventId, String comment, int commentId) {
		pullRefreshLayout.setRefreshing(true);
		// The request is keyed by commentId with the new text; the eventId parameter is not passed
		// on.
		CommentEditRequest get = new CommentEditRequest(this, Request.Method.POST, ApiUrls.EDIT_COMMENT_URL, null,
				new CommentEditListener(this), new CommentEditErrorListener(this), commentId, comment);

		BAppController.getInstance().addToRequestQueue(get);
	}

	final void loadComments(boolean refresh) {
		// isLoading stops a second request from being queued while one is still running. refresh
		// picks the indicator: false shows the loading panel, true shows the pull spinner.
		if (!isLoading) {
			isLoading = true;
			if (!refresh)loadingLayout.setVisibility(View.VISIBLE);
			else pullRefreshLayout.setRefreshing(true);
			// The refresh flag is also handed to CommentsLoadListener, together with this
			// activity.
			CommentsRequest req = new CommentsRequest(this, Request.Method.POST, ApiUrls.DO_EVENT_COMMENTS_URL, null, new CommentsLoadListener(this, refresh), new CommentsLoadErrorListener(this));
			BAppController.getInstance().addToRequestQueue(req);
		}
	}
	
	@Override
	public void onEmojiconClicked(Emojicon comment) {
		com.rockerhieu.emojicon.EmojiconsFragment.input(commentEditText, comment);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		com.rockerhieu.emojicon.EmojiconsFragment.backspace(commentEditText);
	}
	
	final void openEmojicons() {
		isEmojiconsShown = true;
		// The flag is set at once but the panel is shown by CommentShowEmojiRunnable after 100 ms,
		// so a back press in between still takes the closing branch.
		new Handler().postDelayed(new CommentShowEmojiRunnable(this), 100);
	}

	final void showKeyboard() {
		// Hides the emoji panel first; SHOW_FORCED keeps the soft keyboard open until the user
		// dismisses it explicitly.
		emojiconsHolder.setVisibility(View.GONE);
		if (commentEditText != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);
		}
	}

	@Override
	public void onEditComment(ProfileBean data, int position) {
		isEditing = true;
		editPosition = position;
		// The text comes from the bean's getEmail, and the cursor move is posted so it runs after
		// setText has taken effect.
		commentEditText.setText(data.getEmail());
		commentEditText.post(new CommentCursorEndRunnable(this));
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before super.onDestroy so its window is not left attached to a
		// destroyed activity.
		if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
		super.onDestroy();
		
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
