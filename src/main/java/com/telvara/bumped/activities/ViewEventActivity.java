/*
 * Shows one event's detail screen. onCreate binds the views, reads the render_exit_btn, event_id
 * and event_type extras, and calls loadEvent, which queues a POST to the event-details endpoint
 * when the device is online or shows a retry panel when it is not. parseEventFeed turns the
 * events_feed JSON into the EventBean held in the event field and fills the header, the picture or
 * static map, the counters and the action buttons; on a first load it schedules openByEventType.
 * Child screens started with request codes 100, 101 and 104 report count changes, which
 * onActivityResult folds into event and the counters. onBackPressed hands the static approvedCount
 * back to the caller, and the click, refresh and network callbacks are separate listener classes
 * built with this activity.
 */
package com.telvara.bumped.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.common.ListAnimImageView;
import com.telvara.bumped.views.common.ListAnimTextView;
import com.telvara.bumped.views.volley.FrameFeedImageView;
import com.telvara.bumped.views.volley.RCNetworkImageView;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewEventActivity extends AppCompatActivity {

	private TextView titleText = null;
	private TextView descText = null;
	private RCNetworkImageView profPicView = null;
	private FrameFeedImageView eventPicView = null;
	FrameLayout eventPicHolder = null;
	private FrameFeedImageView mapView = null;
	private CardView mapHolder = null;
	private RelativeLayout locationHolder = null;
	private TextView locationText = null;
	private TextView joineeCountText = null;
	private TextSwitcher commentCountSwitcher = null;
	TextSwitcher interestedCountSwitcher = null;
	private TextView maxJoineeText = null;
	ListAnimImageView joinIcon = null;
	ListAnimTextView joinLabel = null;
	private ListAnimImageView interestedIcon = null;
	private ListAnimTextView interestedLabel = null;
	private ListAnimImageView commentIcon = null;
	private ListAnimTextView commentLabel = null;

	private ImageView deleteButton = null;
	private ImageView shareButton = null;
	private Button exitButton = null;

	String appName = "Bumped";
	SharedPreferences prefs = null;
	private ImageLoader imageLoader = null;
	private TextView toolbarTitle = null;

	SwipeRefreshLayout refreshLayout = null;
	LinearLayout loadingLayout = null;
	LinearLayout noConnLayout = null;
	FontTextView noConnText = null;

	String eventId = "";
	private String eventType = "";
	EventBean event = null;
	private TextView creatorNameText = null;
	private TextView timestampText = null;
	ScrollView scrollView = null;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate resets it to 0, and
	 * onBackPressed returns it to the caller as the request_approved extra.
	 */
	public static int approvedCount = 0;
	/**
	 * Display width in pixels, captured once in onCreate; it sizes the event picture holder and
	 * the static map request.
	 */
	int screenWidth = 0;
	private int mapHeight = 0;
	/**
	 * While this is false, parseEventFeed posts an EventLayoutListener to the picture holder; once
	 * it is true, that post is skipped on later loads.
	 */
	boolean layoutPosted = false;
	/**
	 * Set only by parseEventFeed, true just for the "approved" activity status; together with
	 * showExitButton it decides whether the exit button is shown.
	 */
	private boolean joined = false;
	private BottomSheet bottomSheet = null;
	/**
	 * Comes from the render_exit_btn intent extra and defaults to false, so the exit button stays
	 * hidden unless the caller asks for it.
	 */
	private boolean showExitButton = false;

	@Override
	@SuppressLint({"NewApi", "InflateParams"})
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reset before any loading so that a count left over from an earlier instance is not
		// reported back on this screen's back press.
		approvedCount = 0;
		setContentView(R.layout.activity_view_event);

		prefs = BAppController.getPreferences(this);
		imageLoader = BAppController.getInstance().getImageLoader();

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();

		display.getSize(size);

		screenWidth = size.x;
		// Map height in pixels for 140 dp; the static map request derives its pixel size from this
		// and screenWidth.
		mapHeight = UiUtils.dpToPx(140);

		Intent intent = getIntent();
		// A missing event_type extra leaves eventType null, and the String switch in
		// openByEventType throws NullPointerException on null, so callers are expected to supply
		// it.
		showExitButton = intent.getBooleanExtra("render_exit_btn", false);
		eventId = intent.getStringExtra("event_id");
		eventType = intent.getStringExtra("event_type");

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view_event);
		if (toolbar != null) {
			// The toolbar title is cleared and the action bar's own title is turned off, so the
			// event name shows only in the custom toolbarTitle view that parseEventFeed fills.
			toolbar.getMenu().clear();

			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			toolbarTitle = (TextView) toolbar
					.findViewById(R.id.toolbar_view_event_title);

			toolbar.setNavigationOnClickListener(new ViewEventBackListener(this));
		}

		loadingLayout = (LinearLayout) findViewById(R.id.ll_view_event_loading);
		noConnLayout = (LinearLayout) findViewById(R.id.ll_view_event_no_conn);
		noConnText = (FontTextView) findViewById(R.id.ll_view_event_no_conn_msg);
		noConnLayout.setOnClickListener(new RetryShowClickListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_view_event);
		// A swipe refresh goes through EventRefreshListener rather than the loadEvent(false) path
		// used at startup, which shows the full-screen loading panel.
		refreshLayout.setOnRefreshListener(new EventRefreshListener(this));
		refreshLayout.setColorSchemeResources(R.color.sw_color_one,
				R.color.sw_color_two, R.color.sw_color_three,
				R.color.sw_color_four);

		scrollView = (ScrollView) findViewById(R.id.sv_view_event);
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new EventScrollListener(this));

		creatorNameText = (TextView) findViewById(R.id.tv_event_creator_name);
		timestampText = (TextView) findViewById(R.id.tv_event_timestamp);
		titleText = (TextView) findViewById(R.id.tv_event_title);
		descText = (TextView) findViewById(R.id.tv_event_desc);

		profPicView = (RCNetworkImageView) findViewById(R.id.rcniv_prof_pic);
		eventPicView = (FrameFeedImageView) findViewById(R.id.fiv_event_pic);
		eventPicHolder = (FrameLayout) findViewById(R.id.fl_loading_holder);

		mapView = (FrameFeedImageView) findViewById(R.id.fiv_event_map);
		mapHolder = (CardView) findViewById(R.id.cv_map_loading_holder);
		locationHolder = (RelativeLayout) findViewById(R.id.rl_loc_name_holder);
		locationText = (TextView) findViewById(R.id.rl_loc_name);

		joineeCountText = (TextView) findViewById(R.id.tv_joinee);
		interestedCountSwitcher = (TextSwitcher) findViewById(R.id.tv_interested);
		maxJoineeText = (TextView) findViewById(R.id.tv_max_joinee);
		commentCountSwitcher = (TextSwitcher) findViewById(R.id.tv_comment);

		joinIcon = (ListAnimImageView) findViewById(R.id.liv_join);
		joinLabel = (ListAnimTextView) findViewById(R.id.ltv_join);
		interestedIcon = (ListAnimImageView) findViewById(R.id.liv_interested);
		interestedLabel = (ListAnimTextView) findViewById(R.id.ltv_interested);
		commentIcon = (ListAnimImageView) findViewById(R.id.liv_comment);
		commentLabel = (ListAnimTextView) findViewById(R.id.ltv_comment);

		deleteButton = (ImageView) findViewById(R.id.iv_event_delete);
		shareButton = (ImageView) findViewById(R.id.iv_event_share);
		exitButton = (Button) findViewById(R.id.btn_exit_event);
		exitButton.setOnClickListener(new EventExitClickListener(this));

		// The first load passes refresh=false: the full-screen loading panel is shown, and after
		// binding the event, parseEventFeed may jump straight to comments or the joinee list.
		loadEvent(false);

		Tracker tracker = ((BAppController) getApplication()).getTracker();

		// The screen name sent to the analytics tracker carries the stored logged_in_user_name, or
		// an empty suffix when none is stored.
		tracker.setScreenName("View Event " + prefs.getString("logged_in_user_name", ""));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Builds a grid bottom sheet of every activity that can handle a text/plain ACTION_SEND. The
	 * text extra is msg followed directly by outPath, and outPath is also parsed into the stream
	 * URI. Any exception while building the sheet falls back to starting the bare share intent,
	 * which lets the system handle the choice instead.
	 */
	void showShareSheet(String outPath, String msg) {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		try {
			Uri screenshotUri = Uri.parse(outPath);

			sharingIntent.setType("text/plain");
			sharingIntent
				.putExtra(Intent.EXTRA_TEXT, msg + outPath);
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			BottomSheet.Builder builder = new BottomSheet.Builder(
					ViewEventActivity.this).grid();

			builder.limit(R.integer.bs_initial_grid_row);
			builder.title("Share this event")
				.build();

			PackageManager pm = getPackageManager();
			List<ResolveInfo> resInfo = pm.queryIntentActivities(
					sharingIntent, 0);
			List<ResolveInfo> socialApps = new ArrayList<>();
			// social apps are pulled out here and put first, sorted by label
			for (int i = 0; i < resInfo.size(); i++) {
				if (resInfo.get(i).activityInfo.packageName.contains("twitter")
						|| resInfo.get(i).activityInfo.packageName
						.contains("facebook")
						|| resInfo.get(i).activityInfo.packageName
						.contains("com.google.android.apps.plus")
						|| resInfo.get(i).activityInfo.packageName
						.contains("com.google.android.talk")
						|| resInfo.get(i).activityInfo.packageName
						.contains("com.whatsapp")
						|| resInfo.get(i).activityInfo.packageName
						.contains("com.skype")
						|| resInfo.get(i).activityInfo.packageName
						.contains("com.bsb.hike")) {
					socialApps.add(resInfo.get(i));
					resInfo.remove(resInfo.get(i));
					// Stepping the index back after a removal is required: remove shifts the
					// following element into slot i, and without this step that element would be
					// skipped.
					i--;
				}
			}

			Collections.sort(socialApps,
					new ResolveInfo.DisplayNameComparator(pm));

			// After this insert, the list is the sorted social apps followed by the remaining
			// handlers in the order the package manager returned them.
			resInfo.addAll(0, socialApps);

			for (int i = 0; i < resInfo.size(); i++) {

				Drawable icon = resInfo.get(i).loadIcon(pm);

				// Each sheet item's id is its index in the reordered resInfo, and that same list
				// goes to AppPickerClickListener, so the ids line up with the list positions.
				builder.sheet(i, icon, "" + resInfo.get(i).loadLabel(pm));

			}

			builder.listener(new AppPickerClickListener(ViewEventActivity.this,
					resInfo, sharingIntent));

			// Kept in a field so that onDestroy can dismiss a sheet that is still showing.
			bottomSheet = builder.show();

		} catch (Exception e) {
			startActivity(sharingIntent);
		}

	}

	@Override
	public void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, so the sheet is
		// dismissed before the superclass tears the activity down.
		if (bottomSheet != null && bottomSheet.isShowing()) {
			bottomSheet.dismiss();
		}

		super.onDestroy();
	}

	/**
	 * Reads events_feed and binds the views. An empty array leaves every view and the refresh
	 * indicator as they were. The loop replaces event for each element, so with several elements
	 * the screen ends up showing the last one. A missing key or a value of the wrong type throws
	 * JSONException; the catch hides the loading panel and stops the refresh spinner, and any view
	 * updates made before the failure stay on screen.
	 */
	void parseEventFeed(JSONObject response, boolean refresh) {

		try {

			JSONArray feedArray = response
					.getJSONArray("events_feed");

			if (feedArray.length() > 0) {

				for (int i = 0; i < feedArray.length(); i++) {

					JSONObject eventObject = (JSONObject) feedArray.get(i);

					event = new EventBean();
					event.setEventId(eventObject
							.getInt("event_id"));
					event.setCreatorId(eventObject
							.getInt("event_creator_id"));
					event.setCreatorName(eventObject
							.getString("event_creator_name"));
					event.setCreatorPicId(eventObject
							.getString("event_creator_prof_picid"));
					event.setCreationTime(eventObject
							.getString("event_creation_tym"));
					event.setStartTime(eventObject
							.getString("event_start_time"));
					// The value read from event_title is stored through setLocation and shown as
					// both the toolbar title and the bold title line.
					event.setLocation(eventObject.getString("event_title"));
					toolbarTitle.setText(event.getLocation());

					// The event_description text is stored through setCategory; it drives the
					// description block further down.
					event.setCategory(eventObject
							.getString("event_description"));
					event.setPicId(eventObject
							.getString("event_pic_id"));

					event.setHasTime(eventObject
							.getBoolean("event_has_time"));
					event.setHasMap(eventObject
							.getBoolean("event_has_map"));
					event.setLatitude(eventObject
							.getDouble("event_map_latitude"));
					event.setLongitude(eventObject
							.getDouble("event_map_longitude"));
					event.setMapLocation(eventObject
							.getString("event_map_loc"));

					event.setMaxJoineeCount(eventObject
							.getString("event_max_joinee_count"));
					event.setJoinedCount(eventObject
							.getInt("event_joined_count"));
					event.setInterestedCount(eventObject
							.getInt("event_interested_count"));
					event.setCommentCount(eventObject
							.getInt("comment_count"));
					event.setAspectRatio(eventObject
							.getDouble("aspect_ratio"));
					event.setShortUrl(eventObject
							.getString("event_short_url"));
					event.setActivityStatus(eventObject
							.getString("event_activity_status"));

					deleteButton.setVisibility(View.INVISIBLE);
					deleteButton
							.setOnClickListener(new EventEmptyClickListener(
							ViewEventActivity.this));
					creatorNameText
							.setOnClickListener(new ViewEventCreatorClickListener(
									ViewEventActivity.this));

					profPicView
							.setImageUrl(String.format(ApiUrls.PROF_PIC_URL,
									event.getCreatorPicId(),
									UiUtils.dpToPx(50),
									UiUtils.dpToPx(50)),
									imageLoader);
					profPicView.setErrorImageResId(R.drawable.default_avatar_thumb);
					profPicView
							.setDefaultImageResId(R.drawable.default_avatar_thumb);
					profPicView
							.setOnClickListener(new ViewEventProfPicClickListener(
									ViewEventActivity.this));
					creatorNameText.setText(event.getCreatorName());
					timestampText.setText(event.getCreationTime());

					// With a start time, the title becomes the 16sp bold name followed by a 13sp "
					// @ start" suffix; without one, only the name is shown.
					if (event.hasTime()) {
						titleText.setText(makeTitleSpan(event.getLocation()).append(
								makeSubtitleSpan(" @ " + event.getStartTime())));
					} else {
						titleText.setText(makeTitleSpan(event.getLocation()));
					}

					if (!TextUtils.isEmpty(event.getCategory())) {
						descText.setText(event.getCategory());
						// Mention linkifying runs after setText, because it works on the text the
						// view already holds.
						UiUtils.linkifyMentions(descText);
						descText.setVisibility(View.VISIBLE);

					} else {
						descText.setVisibility(View.GONE);
					}

					// A picture id of "0" means no picture here. In that case the picture holder
					// is hidden and, if the event has map coordinates, the static map is shown in
					// its place.
					if (!event.getPicId().equalsIgnoreCase(
							"0")) {
						if (!layoutPosted) {
							eventPicHolder
									.post(new EventLayoutListener(this));
						}

						// Holder height is the screen width divided by the stored aspect ratio,
						// rounded up. For example, a width of 1080 px and a ratio of 1.5 give 720
						// px.
						double aspectRatio = screenWidth
								/ event.getAspectRatio();
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								(int) Math
										.ceil(aspectRatio));
						eventPicHolder.setLayoutParams(layoutParams);
						eventPicHolder.setVisibility(View.VISIBLE);

						eventPicView
								.setResponseObserver(new EventHeightListener(
										this));
						// The picture URL is formatted from the picture id and the fixed argument
						// "80".
						eventPicView
								.setImageUrl(String
										.format(ApiUrls.EVENT_PIC_URL,
												event.getPicId()
														+ "", 80 + ""),
										imageLoader);

					} else {
						eventPicHolder.setVisibility(View.GONE);
					}

					if (event.hasMap()) {
						locationHolder.setVisibility(View.VISIBLE);
						locationText.setText(event.getMapLocation());
						locationHolder
								.setOnClickListener(new MapOpenClickListener(this));

						// The map card shows only when the event has no picture. With a picture,
						// just the location name row appears.
						if (event.getPicId().equalsIgnoreCase(
								"0")) {
							mapHolder.setVisibility(View.VISIBLE);
							mapView.setResponseObserver(new EmptyLayoutListener(
									this));

							String loc = event.getLatitude()
									+ "," + event.getLongitude();

							int height, width;
							String params = "";
							// wide screens ask for a half-size map, scale=2 makes up for it
							if (screenWidth > 800) {
								height = screenWidth / 2;
								width = mapHeight / 2;

								// For example, a width of 1080 px is above 800, so the size is 540
								// by half the map height; at 720 px the full 720 by the full map
								// height is requested. Width goes first in the size string.
								params = "&size=" + height + "x" + width;
							} else {
								height = screenWidth / 1;
								width = mapHeight / 1;

								params = "&size=" + height + "x" + width;
							}

							// %7C is the URL-encoded "|" that separates the marker style from its
							// latitude,longitude pair in the static map markers parameter.
							String locParam = "&markers=color:red%7C" + loc;
							String staticurl = "https://maps.googleapis.com/maps/api/staticmap?center="
									+ loc
									+ params
									+ locParam
									+ "&zoom=14&maptype=roadmap&scale=2&format=jpg";

							mapView.setImageUrl(staticurl,
									imageLoader);
							mapView.setErrorImageResId(R.drawable.map_grid);
							mapView.setDefaultImageResId(R.drawable.map_grid);
							mapHolder
									.setOnClickListener(new MapOpenWithDelayListener(
											this));
						} else {
							mapHolder.setVisibility(View.GONE);
						}

					} else {
						mapHolder.setVisibility(View.GONE);
						locationHolder.setVisibility(View.GONE);
					}

					// Four branches are chosen by activity status. "creator" gives an enabled
					// Approve button with 10/11 dp padding; "not_joined" gives an enabled Join;
					// "approved" gives a disabled Joined and sets joined; any other value, null
					// included, gives a disabled Pending. The comparisons are called on the
					// literals, so a null status cannot throw here.
					if ("creator".equalsIgnoreCase(event.getActivityStatus())) {

						joinIcon.setImageResource(R.drawable.ic_assignment_turned_in_grey);
						joinLabel.setText("Approve");
						joinIcon.setEnabled(true);
						joinLabel.setEnabled(true);
						int myPaddingTop = UiUtils.dpToPx(10);
						int myPaddingLeft = UiUtils.dpToPx(11);
						int myPaddingRight = UiUtils.dpToPx(11);
						int myPaddingBottom = UiUtils.dpToPx(10);

						joinIcon.setPadding(myPaddingLeft, myPaddingTop,
								myPaddingRight, myPaddingBottom);
						joined = false;
					} else if ("not_joined".equalsIgnoreCase(event.getActivityStatus())) {
						joinIcon.setImageResource(R.drawable.ic_add_grey);
						joinLabel.setText("Join");
						joinIcon.setEnabled(true);
						joinLabel.setEnabled(true);
						int padding = UiUtils.dpToPx(9);
						joinIcon.setPadding(padding, padding, padding, padding);
						joined = false;
					} else {
						if ("approved"
								.equalsIgnoreCase(event.getActivityStatus())) {
							joinIcon.setEnabled(false);
							joinLabel.setEnabled(false);
							joinIcon.setImageResource(R.drawable.ic_event_available_grey);
							joinLabel.setText("Joined");
							int padding = UiUtils.dpToPx(9);
							joinIcon.setPadding(padding, padding, padding, padding);
							joined = true;
						} else {
							joinIcon.setEnabled(false);
							joinLabel.setEnabled(false);
							joinIcon.setImageResource(R.drawable.ic_exit_to_app_grey);
							joinLabel.setText("Pending");
							int padding = UiUtils.dpToPx(9);
							joinIcon.setPadding(padding, padding, padding, padding);
							joined = false;
						}

					}

					// Each animated icon and label is its own touch listener, and the action it
					// runs is supplied separately through setOnClickTouchListener.
					joinIcon.setOnTouchListener(joinIcon);
					joinIcon.setOnClickTouchListener(new InterestedActionListener(this));

					joinLabel.setOnTouchListener(joinLabel);
					joinLabel.setOnClickTouchListener(new GoingActionListener(this));
					// The stored logged_in_user_id defaults to "0" and is parsed as an int; if it
					// matches the creator id, the second action reads Invite, otherwise Joined.
					if (event.getCreatorId() == Integer.parseInt(prefs.getString("logged_in_user_id",
							"0"))) {
						interestedLabel.setText("Invite");
					} else {
						interestedLabel.setText("Joined");
					}

					interestedIcon.setOnTouchListener(interestedIcon);
					interestedIcon.setOnClickTouchListener(new ViewEventInviteIconListener(this));

					interestedLabel.setOnTouchListener(interestedLabel);
					interestedLabel.setOnClickTouchListener(new ViewEventInviteLabelListener(this));

					commentIcon.setOnTouchListener(commentIcon);
					commentIcon.setOnClickTouchListener(new ViewEventCommentIconListener(this));

					commentLabel.setOnTouchListener(commentLabel);
					commentLabel.setOnClickTouchListener(new ViewEventCommentLabelListener(this));

					joineeCountText.setText(event.getJoinedCount() + " joined");
					// setCurrentText replaces the shown text without playing the switcher's
					// animation, so the initial counts appear without a transition.
					commentCountSwitcher.setCurrentText(event.getCommentCount() + " comments");
					interestedCountSwitcher.setCurrentText(event.getInterestedCount() + " interested");
					maxJoineeText.setText(event.getMaxJoineeCount() + " max");

					shareButton.setOnClickListener(new ShareEventClickListener(this));
					
				}

				// Checked after the loop, so it uses the joined value set for the last element
				// that was parsed.
				if (showExitButton && joined) {
					exitButton.setVisibility(View.VISIBLE);
				} else {
					exitButton.setVisibility(View.GONE);
				}

				refreshLayout.setRefreshing(false);

				// On a first load only, OpenByEventTypeRunnable runs 100 ms after binding; pull-to-refresh
				// skips it.
				if (!refresh) {

					// Posted on a new Handler that uses this thread's looper, so it runs on the UI
					// thread once the just-bound views have had 100 ms to settle.
					new Handler().postDelayed(new OpenByEventTypeRunnable(this), 100);
				}
			}

		} catch (JSONException e) {
			loadingLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
			e.printStackTrace();
		}

	}

	/**
	 * Builds the 16sp bold title. Both spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later,
	 * such as the subtitle, does not take on the bold style or the size. The sp value is converted
	 * to pixels with the current display metrics, because AbsoluteSizeSpan's int constructor
	 * expects pixels.
	 */
	private SpannableStringBuilder makeTitleSpan(String text) {
		SpannableStringBuilder primaryStringBuilder = new SpannableStringBuilder(
				text);

		StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
		primaryStringBuilder.setSpan(styleSpan, 0, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, 16, getResources()
								.getDisplayMetrics()));
		primaryStringBuilder.setSpan(absoluteSizeSpan2, 0,
				primaryStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return primaryStringBuilder;
	}

	/**
	 * Same pixel conversion as the title, at 13sp and without bold. It is used only for the " @
	 * start time" suffix.
	 */
	private SpannableStringBuilder makeSubtitleSpan(String text) {
		SpannableStringBuilder primaryStringBuilder = new SpannableStringBuilder(
				text);

		AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, 13, getResources()
								.getDisplayMetrics()));
		primaryStringBuilder.setSpan(absoluteSizeSpan2, 0,
				primaryStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return primaryStringBuilder;
	}

	/**
	 * Opens the own-profile screen when the creator id matches the stored logged_in_user_id, and
	 * the other-user profile otherwise. With no stored id the default is null, so equals is false
	 * and the other-user path is taken.
	 */
	void openProfile(EventBean event, View v) {
		String userId = event.getCreatorId() + "";

		if (userId.equals(prefs.getString("logged_in_user_id", null))) {
			int location[] = new int[2];

			v.getLocationOnScreen(location);
			// The x coordinate is moved to the horizontal centre of the tapped view, while y stays
			// at its top edge; this point is passed to the launched profile screen.
			location[0] += v.getWidth() / 2;

			MyProfActivity.launch(location, this);
			// Passing 0,0 turns off the default window transition for this launch.
			overridePendingTransition(0, 0);
		} else {
			int location[] = new int[2];

			v.getLocationOnScreen(location);
			location[0] += v.getWidth() / 2;
			UserProfActivity.launch(location,
					userId, this);
			overridePendingTransition(0, 0);
		}

	}

	/**
	 * With refresh=true the swipe spinner already shows progress, so the full-screen loading panel
	 * is hidden. The request is built either way, but it is queued only when a connection is
	 * detected.
	 */
	void loadEvent(boolean refresh) {
		if (refresh) {
			loadingLayout.setVisibility(View.GONE);
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		noConnLayout.setVisibility(View.GONE);

		EventViewRequest feedReq = new EventViewRequest(
				this,
				Request.Method.POST, ApiUrls.EVENT_DETAILS_URL,
				null, new EventDataResponseListener(this, refresh),
				new EventRefreshErrorListener(this, refresh));

		if (UiUtils.isNetworkConnected(this)) {
			BAppController.getInstance().addToRequestQueue(feedReq);
		} else if (refresh) {
			// Offline during a swipe refresh, only the spinner is stopped and the content already
			// on screen stays visible.
			refreshLayout.setRefreshing(false);
		} else {
			// Offline on a first load, the loading panel gives way to the no-connection panel,
			// whose click listener was set in onCreate.
			loadingLayout.setVisibility(View.GONE);
			noConnLayout.setVisibility(View.VISIBLE);
			noConnText.setText(getResources().getString(R.string.no_conn_retry));
		}
	}

	/**
	 * "JN" opens the joinee list and "CM" opens the comments; any other type stays on this screen.
	 * It reads the event field, so it must run after parseEventFeed has set it.
	 */
	final void openByEventType() {
		switch (eventType) {
			case "JN":
				openJoineeList(event);
				break;
			case "CM":
				openComments(event);
				break;
			default:
				break;
		}
	}

	void openComments(EventBean event) {
		Intent intent = new Intent(this, ShowCommentsActivity.class);
		intent.putExtra("event_id", event.getEventId());
		intent.putExtra("event_creator_id", event.getCreatorId());

		// Request code 100 is handled in onActivityResult, where the comment_added extra is added
		// to the comment count.
		startActivityForResult(intent, 100);

		overridePendingTransition(R.anim.popup_show, 0);

	}

	void openJoineeList(EventBean event) {

		Intent intent = new Intent(this, EventJoineeListActivity.class);
		intent.putExtra("event_name", event.getLocation());
		intent.putExtra("event_id", event.getEventId());

		// Request code 101 is shared with openJoinedList; onActivityResult moves the
		// request_approved number from interested to joined.
		startActivityForResult(intent, 101);

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	final void openInvite(EventBean event) {

		Intent intent = new Intent(this, SearchUserFrInviteActivity.class);
		intent.putExtra("event_id", event.getEventId());

		// Request code 104 is handled in onActivityResult, where the event_joined extra is added
		// to the joined count.
		startActivityForResult(intent, 104);

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	/**
	 * Queues a POST to the exit endpoint straight away, with no connectivity check as loadEvent
	 * has.
	 */
	final void exitEvent() {

		EventIdRequest exitReq = new EventIdRequest(
				this,
				Request.Method.POST, ApiUrls.EXIT_EVENT_URL,
				null, new EventSuccessListener(
						this), new EventLoadErrorLogListener(this));

		BAppController.getInstance().addToRequestQueue(exitReq);
	}

	final void openJoinedList(EventBean event) {

		Intent intent = new Intent(this, EventJoinedListActivity.class);
		intent.putExtra("event_name", event.getLocation());
		intent.putExtra("event_id", event.getEventId());

		startActivityForResult(intent, 101);

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	/**
	 * Queues a POST to the join endpoint that carries the given event, also with no connectivity
	 * check.
	 */
	final void joinEvent(EventBean event) {

		EventActionRequest exitReq = new EventActionRequest(
				this,
				Request.Method.POST, ApiUrls.JOIN_EVENT_URL,
				null, new EventActionSuccessListener(
						this), new EventLoadErrorListener(this), event);

		BAppController.getInstance().addToRequestQueue(exitReq);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 100:
				try {
					if (resultCode == Activity.RESULT_OK && event != null) {
						// The extra is unboxed to int. Missing extras or a missing key throw, and
						// the catch below only logs, leaving the count as it was.
						int count = (int) data.getExtras().get("comment_added");
						int totalComment = event.getCommentCount() + count;
						// The count is written only when the new total is positive. For example, 4
						// comments plus 2 added gives 6.
						if (totalComment > 0) {
							event.setCommentCount(totalComment);
							commentCountSwitcher.setCurrentText(event.getCommentCount() + " comments");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case 101:
				if (resultCode == Activity.RESULT_OK) {
					try {

						// Read before the null check on event, so a missing extra throws and is
						// caught without any counter changing.
						int interestedDiff = (int) data.getExtras().get("request_approved");

						if (event != null) {
							// Approved requests move from interested to joined. For example,
							// interested 5 and joined 2 with 3 approved become 2 and 5. The
							// interested count may fall to zero; the joined count is written only
							// when its new value is above zero.
							int interestedCount = event.getInterestedCount() - interestedDiff;
							if (interestedCount >= 0) {
								event.setInterestedCount(interestedCount);
								interestedCountSwitcher.setCurrentText(event.getInterestedCount() + " interested");
							}

							int newJoinee = interestedDiff + event.getJoinedCount();
							if (newJoinee > 0) {
								event.setJoinedCount(newJoinee);
								joineeCountText.setText(event.getJoinedCount() + " joined");
							}
						}

						joineeCountText.setText(event.getJoinedCount() + " joined");

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case 102:
				if (resultCode == Activity.RESULT_OK) {
					// Code 102 carries no counts; a successful result reloads the whole event, as
					// on first open, with the loading panel shown.
					loadEvent(false);
				}
				break;

			case 104:
				if (resultCode == Activity.RESULT_OK) {
					try {
						int joineeDiff = (int) data.getExtras().get("event_joined");

						if (event != null) {

							// Only the joined count changes here. For example, 3 joined plus 2
							// reported gives 5, and a total of zero or less is not written.
							int newJoinee = joineeDiff + event.getJoinedCount();
							if (newJoinee > 0) {
								event.setJoinedCount(newJoinee);
								joineeCountText.setText(event.getJoinedCount() + " joined");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// The result is always RESULT_OK and carries the static approvedCount under
		// request_approved, the same key this screen reads back from its own child screens.
		Intent intent = new Intent();
		intent.putExtra("request_approved", ViewEventActivity.approvedCount);
		setResult(RESULT_OK, intent);

		finish();
		// Called after finish so that the fade animations replace the default close transition.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Paired with reportActivityStop in onStop, so that the analytics library sees this
		// screen's visible lifetime.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
