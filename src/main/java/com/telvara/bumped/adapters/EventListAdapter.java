/*
 * List adapter that binds each EventBean to an inflated event card, reusing recycled rows through
 * an EventViewHolder kept in the view's tag. On each bind it attaches fresh small listener objects
 * that hold this adapter and the row's bean and call back into its package-private methods. Those
 * methods open menus, profiles, share sheets and the joined list, or queue a join request. The
 * host activity must implement EventActionListener; comment, joinee and invite actions are
 * forwarded to it, and any exception it throws is swallowed. The bottomSheet field is replaced
 * each time a menu or share sheet is shown.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.activities.EventJoinedListActivity;
import com.telvara.bumped.activities.MyProfActivity;
import com.telvara.bumped.activities.UserProfActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.EventBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.ListAnimImageView;
import com.telvara.bumped.views.common.ListAnimTextView;
import com.telvara.bumped.views.volley.FrameFeedImageView;
import com.telvara.bumped.views.volley.RCNetworkImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Suppresses the lint check raised by the setOnTouchListener calls that getView makes on the
 * ListAnim views.
 */
@SuppressLint("ClickableViewAccessibility")
public class EventListAdapter extends BaseAdapter {
    String tag="Bumped";
    /**
     * Shared Volley image loader from the application; getView fetches it again if this is ever
     * null.
     */
    private com.android.volley.toolbox.ImageLoader imageLoader = BAppController.getInstance().getImageLoader();
    ArrayList<EventBean> events;
    android.support.v7.app.AppCompatActivity activity;
    SharedPreferences prefs;
    /**
     * Pixel width of the default display, measured once in the constructor; it sizes photo
     * containers and static map requests.
     */
    int screenWidth=0;
    /**
     * Static map height in pixels, 140dp converted once at construction.
     */
    private int mapHeight =0;
    private com.cocosw.bottomsheet.BottomSheet bottomSheet;
    private EventActionListener callback;
    /**
     * While false, getView queues a MeasureWidthTask on every row that has a photo.
     */
    boolean mapPosted=false;

    /**
     * Reads the display width and map height once and keeps the host as the action callback; the
     * host must implement EventActionListener.
     */
    @SuppressLint("NewApi")
    public EventListAdapter(android.support.v7.app.AppCompatActivity activity, ArrayList<EventBean> events, com.cocosw.bottomsheet.BottomSheet bottomSheet) {
        this.activity = activity;
        this.events = events;
        prefs = BAppController.getPreferences(activity);
        this.bottomSheet = bottomSheet;
        Display display = this.activity.getWindowManager().getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        mapHeight = UiUtils.dpToPx(140);

        // The cast checks the contract up front, so a host without EventActionListener fails here
        // with a ClassCastException rather than on the first comment tap.
        try {
            callback = (EventActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    /**
     * Shows the owner's action sheet titled with the event's location; the new sheet replaces the
     * stored bottomSheet reference.
     */
    void showOwnEventMenu(EventBean bean) {
        bottomSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(activity)
                .title(bean.getLocation())
                .sheet(R.menu.event_action_own_list)
                .listener(new EventMenuListener(this, bean))
                .show();
    }

    /**
     * Chooses the own-profile or other-user screen by comparing the owner id, as a string, with
     * the stored logged-in id. With no stored id the comparison is false and the other-user screen
     * opens. Both branches pass the view's screen position with x moved to its horizontal centre
     * (a view at x=100 and 200 wide gives x=200) and suppress the default transition.
     */
    final void openCreatorProfile(EventBean bean, View v) {
        String creatorId = bean.getOwnerId() + "";

        if (creatorId.equals(prefs.getString("logged_in_user_id", null))) {
            int location[] = new int[2];
            v.getLocationOnScreen(location);
            location[0] = location[0] + v.getWidth() / 2;

            MyProfActivity.launch(location, activity);
            activity.overridePendingTransition(0, 0);
        } else {
            int location[] = new int[2];
            v.getLocationOnScreen(location);
            location[0] = location[0] + v.getWidth() / 2;

            UserProfActivity.launch(location, creatorId, activity);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Builds the share text from the current user's name, the event name and the store link. It
     * then lists every activity that accepts the text/plain ACTION_SEND in a grid sheet. Any
     * exception while building the sheet falls back to launching the bare intent.
     */
    void shareEvent(String name) {
        String sharebodyhead = String.format(activity.getString(R.string.share_message), prefs.getString("logged_in_user_name", ""));
        String sharebodytail = String.format(activity.getString(R.string.share_message_last), name);
        String sharebody = sharebodyhead + " " + sharebodytail;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        try {
            Uri screenshotUri = Uri.parse("https://play.google.com/store/apps/details?id=com.telvara.bumped");
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    sharebody + " " + "https://play.google.com/store/apps/details?id=com.telvara.bumped");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            com.cocosw.bottomsheet.BottomSheet.Builder shareSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(activity).grid();
            shareSheet.limit(R.integer.bs_initial_grid_row);
            shareSheet.title("Share this event").build();
            PackageManager manager = activity.getPackageManager();
            // Activities that can handle the share intent
            List<ResolveInfo> list = manager.queryIntentActivities(sharingIntent, 0);
            List<ResolveInfo> sharers = new ArrayList<>();

            // Move the preferred sharing apps to the top of the list
            for (int i = 0; i < list.size(); i++) {
                String sharedName = list.get(i).activityInfo.packageName;
                if (sharedName.contains("twitter") || sharedName.contains("facebook") || sharedName.contains("com.google.android.apps.plus")
                        || sharedName.contains("com.google.android.talk") || sharedName.contains("com.whatsapp") || sharedName.contains("com.skype")
                        || sharedName.contains("com.bsb.hike")) {

                    sharers.add(list.get(i));
                    list.remove(list.get(i));
                    // Removing the match shifts the next entry into slot i, so i is stepped back
                    // to examine that entry instead of skipping it.
                    i--;
                }
            }
            // Preferred apps are ordered by display label and inserted ahead of the rest, which
            // keep the order queryIntentActivities returned.
            Collections.sort(sharers, new ResolveInfo.DisplayNameComparator(manager));
            list.addAll(0, sharers);
            for (int i = 0; i < list.size(); i++) {
                // Each item id is its index in the reordered list, and that same list goes to
                // ResolveInfoClickListener, so ids and list must stay in step.
                shareSheet.sheet(i, list.get(i).loadIcon(manager), list.get(i).loadLabel(manager) + "");
            }
            shareSheet.listener(new ResolveInfoClickListener(this, list, sharingIntent));
            bottomSheet = shareSheet.show();
        } catch (Exception exc) {
            activity.startActivity(sharingIntent);
        }
    }

    /**
     * Makes the whole string bold at 16sp, converted to pixels with the display's scaled density;
     * for example, 32px at a scaled density of 2.
     */
    private SpannableStringBuilder styleTitle(String target) {
        SpannableStringBuilder postComment = new SpannableStringBuilder(target);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD); // Span to make text bold
        postComment.setSpan(boldSpan, 0, target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // Make the whole text bold

        int sizeInSp = 16;
        Resources r = activity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sizeInSp, r.getDisplayMetrics());
        postComment.setSpan(new AbsoluteSizeSpan(px), 0, postComment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return postComment;
    }

    /**
     * Non-owner action sheet titled with the location; taps go to EventShareListener with this
     * bean.
     */
    void showOthersEventMenu(EventBean bean) {
        bottomSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(activity).title(bean.getLocation())
                .sheet(R.menu.event_action_others_list)
                .listener(new EventShareListener(this, bean)).show();
    }

    /**
     * Forwards to the host's primary action; any exception from the host is caught and dropped.
     */
    final void openComments(EventBean bean) {
        try {
            callback.onPrimaryAction(bean);
        } catch (Exception exc) {
        }
    }

    /**
     * Forwards to the host's secondary action, swallowing any exception in the same way.
     */
    final void openJoineeList(EventBean bean) {
        try {
            callback.onSecondaryAction(bean);
        } catch (Exception exc) {
        }
    }

    /**
     * Forwards to the host's tertiary action, swallowing any exception in the same way.
     */
    final void openInvite(EventBean bean) {
        try {
            callback.onTertiaryAction(bean);
        } catch (Exception exc) {
        }
    }

    /**
     * Opens the joined list for this event by location and id; startActivityForResult routes the
     * result to the host's onActivityResult under request code 111.
     */
    final void openJoinedList(EventBean bean) {
        Intent intent = new Intent(activity, EventJoinedListActivity.class);
        intent.putExtra("event_name", bean.getLocation());
        intent.putExtra("event_id", bean.getId());
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Same sizing approach as styleTitle but at 13sp and not bold; it styles the time suffix.
     */
    private SpannableStringBuilder styleSubtitle(String target) {
        SpannableStringBuilder postComment = new SpannableStringBuilder(target);
        int sizeInSp = 13;
        Resources r = activity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sizeInSp, r.getDisplayMetrics());
        postComment.setSpan(new AbsoluteSizeSpan(px), 0, postComment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return postComment;
    }

    /**
     * Confirmation sheet for deleting; the choice is handled by DeleteConfirmListener with this
     * bean.
     */
    void showDeleteMenu(EventBean bean) {
        bottomSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(activity).title("Delete Event")
                .sheet(R.menu.delete_event_list)
                .listener(new DeleteConfirmListener(this, bean)).show();
    }

    /**
     * Builds a POST JoinEventRequest to the join endpoint carrying this bean and the adapter's
     * join listeners, then adds it to the application's shared request queue.
     */
    final void requestJoin(EventBean bean) {
        JoinEventRequest request = new JoinEventRequest(this,
                Request.Method.POST, ApiUrls.JOIN_EVENT_URL, null,
                new JoinResponseListener(this),
                new JoinErrorListener(this),
                bean);
        BAppController.getInstance().addToRequestQueue(request);
    }


    /**
     * Swaps in the given list reference and redraws; later rows are read straight from that list.
     */
    public void updateEvents(ArrayList<EventBean> ownEvents){
        this.events = ownEvents;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an event's id changes if the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View currentView = view;
        if (imageLoader == null)
            imageLoader = BAppController.getInstance().getImageLoader();

        EventViewHolder holder;
        // A missing view or one with no tag is inflated fresh, so only tagged views reach the
        // holder cast below.
        if (currentView == null || currentView.getTag() == null) {
            currentView = LayoutInflater.from(activity).inflate(R.layout.item_event, parent, false);
            holder = new EventViewHolder();

            holder.eventName = (TextView) currentView.findViewById(R.id.tv_event_creator_name);
            holder.locationName = (TextView) currentView.findViewById(R.id.tv_event_timestamp);
            holder.dateText = (TextView) currentView.findViewById(R.id.tv_event_title);
            holder.timeText = (TextView) currentView.findViewById(R.id.tv_event_desc);
            holder.coverImage = (RCNetworkImageView) currentView.findViewById(R.id.rcniv_prof_pic);

            holder.coverImageFeed = (FrameFeedImageView) currentView.findViewById(R.id.fiv_event_pic);
            holder.photoContainer = (FrameLayout) currentView.findViewById(R.id.fl_loading_holder);

            holder.secondImage = (FrameFeedImageView) currentView.findViewById(R.id.fiv_event_map);
            holder.contentLayout = (RelativeLayout) currentView.findViewById(R.id.rl_loc_name_holder);
            holder.priceText = (TextView) currentView.findViewById(R.id.rl_loc_name);
            holder.cardView = (CardView) currentView.findViewById(R.id.cv_map_loading_holder);

            holder.categoryText = (TextView) currentView.findViewById(R.id.tv_joinee);
            holder.interestedSwitcher = (TextSwitcher) currentView.findViewById(R.id.tv_interested);
            holder.countText = (TextView) currentView.findViewById(R.id.tv_max_joinee);

            holder.titleSwitcher = (TextSwitcher) currentView.findViewById(R.id.tv_comment);

            holder.joinIcon = (ListAnimImageView) currentView.findViewById(R.id.liv_join);
            holder.joinLabel = (ListAnimTextView) currentView.findViewById(R.id.ltv_join);

            holder.shareIcon = (ListAnimImageView) currentView.findViewById(R.id.liv_interested);
            holder.shareLabel = (ListAnimTextView) currentView.findViewById(R.id.ltv_interested);

            holder.chatIcon = (ListAnimImageView) currentView.findViewById(R.id.liv_comment);
            holder.chatLabel = (ListAnimTextView) currentView.findViewById(R.id.ltv_comment);

            holder.badgeIcon = (ImageView) currentView.findViewById(R.id.iv_post_more);

            currentView.setTag(holder);
        } else {
            holder = (EventViewHolder) currentView.getTag();
        }

        // Every listener below is created anew for this bean, which keeps a recycled row from
        // acting on the event it showed before.
        final EventBean bean = events.get(position);

        // BEGIN poster and event title information block
        holder.eventName.setOnClickListener(new CreatorClickListener(this, bean));
        // The avatar URL is PROF_PIC_URL filled with the bean's description value and a 50dp
        // square size in pixels.
        holder.coverImage.setImageUrl(String.format(ApiUrls.PROF_PIC_URL, bean.getDescription(),
                UiUtils.dpToPx(50), UiUtils.dpToPx(50)), imageLoader);
        holder.coverImage.setErrorImageResId(R.drawable.default_avatar_thumb);
        holder.coverImage.setDefaultImageResId(R.drawable.default_avatar_thumb);
        holder.coverImage.setOnClickListener(new EventOptionsListener(this, bean));

        holder.eventName.setText(bean.getTitle());
        holder.locationName.setText(bean.getDate());

        // Joined events get " @ time" appended in the smaller subtitle style after the bold
        // location.
        if(bean.isJoined()) {
            holder.dateText.setText(styleTitle(bean.getLocation()).append(styleSubtitle(" @ " + bean.getTime())));
        } else {
            holder.dateText.setText(styleTitle(bean.getLocation()));
        }
        UiUtils.linkifyMentions(holder.dateText);

        // The category is parsed as HTML, and the view is hidden entirely when the category is
        // null or empty.
        if (!TextUtils.isEmpty(bean.getCategory())) {
            holder.timeText.setText(Html.fromHtml(bean.getCategory()));
            UiUtils.linkifyMentions(holder.timeText);
            holder.timeText.setVisibility(View.VISIBLE);
        } else holder.timeText.setVisibility(View.GONE);
        // END poster and event title information block

        // BEGIN Event photo block
        if(!bean.getImageUrl().equalsIgnoreCase("0")) {
            if(!mapPosted) {
                // Posted to the container so it runs after the view is laid out; skipped once
                // mapPosted is true.
                holder.photoContainer.post(new MeasureWidthTask(this, holder));
            }
            // Container height is ceil(screenWidth / price), so 1080 / 2 gives 540px; the width
            // fills the parent.
            double ratio = screenWidth/bean.getPrice();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)Math.ceil(ratio));
            holder.photoContainer.setLayoutParams(params);
            holder.photoContainer.setVisibility(View.VISIBLE);

            // The response observer is set before the URL so ResizeImageListener is in place when
            // the load reports back.
            holder.coverImageFeed.setResponseObserver(new ResizeImageListener(this, holder));
            holder.coverImageFeed.setImageUrl(String.format(ApiUrls.EVENT_PIC_URL, "" + bean.getImageUrl(), "80"), imageLoader);
        } else {
            holder.photoContainer.setVisibility(View.GONE);
        }

        // For events flagged private the address row is shown and clickable, and a static map card
        // is added only when there is no photo.
        if(bean.isPrivateEvent()) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.priceText.setText(bean.getAddress());
            holder.contentLayout.setOnClickListener(new OpenEventMapClickListener(this, bean));
            if(bean.getImageUrl().equalsIgnoreCase("0")) {
                holder.cardView.setVisibility(View.VISIBLE);
                holder.secondImage.setResponseObserver(new EmptyImageLoadListener(this));
                final String latlon = bean.getLatitude() + "," + bean.getLongitude();
                String size1;
                // Screens wider than 800px request half-size maps because scale=2 doubles the
                // returned pixels. Width 1080 with map height 420 gives size=540x210, while width
                // 720 asks for 720x420.
                if(screenWidth>800) size1 = "&size="
                        +(screenWidth/2) +"x"+(mapHeight/2);
                else size1 = "&size="+(screenWidth/1) +"x"+(mapHeight/1);

                // %7C is the URL-encoded "|" that separates the marker style from its
                // latitude,longitude.
                String marker = "&markers=color:red%7C"+latlon;
                String google_map_url = "https://maps.googleapis.com/maps/api/staticmap?"+
                        "center="+latlon +size1+
                        marker+"&zoom=14&maptype=roadmap&scale=2&format=jpg";
                holder.secondImage.setImageUrl(google_map_url, imageLoader);

                // The map_grid drawable shows while loading and on failure.
                holder.secondImage.setErrorImageResId(R.drawable.map_grid);
                holder.secondImage.setDefaultImageResId(R.drawable.map_grid);
                holder.cardView.setOnClickListener(new OpenEventMapCardClickListener(this, bean));
            } else holder.cardView.setVisibility(View.GONE);
        } else {
            // Hide map
            holder.cardView.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);
        }

        // The owner-name field carries the join state. "creator" shows an enabled Approve,
        // "not_joined" an enabled Join and "approved" a disabled Joined. Any other value, null
        // included, shows a disabled Pending.
        if("creator".equalsIgnoreCase(bean.getOwnerName())) {
            holder.joinIcon.setImageResource(R.drawable.ic_assignment_turned_in_grey);
            holder.joinLabel.setText("Approve");
            holder.joinIcon.setEnabled(true);
            holder.joinLabel.setEnabled(true);
            // Approve's icon gets 7dp horizontal and 10dp vertical padding; the other states use
            // 9dp all round.
            int paddingValue = UiUtils.dpToPx(7);
            int paddingValue2 = UiUtils.dpToPx(10);
            holder.joinIcon.setPadding(paddingValue, paddingValue2, paddingValue, paddingValue2);
        } else if("not_joined".equalsIgnoreCase(bean.getOwnerName())) {
            holder.joinIcon.setImageResource(R.drawable.ic_add_grey);
            holder.joinLabel.setText("Join");
            holder.joinIcon.setEnabled(true);
            holder.joinLabel.setEnabled(true);
            int paddingValue = UiUtils.dpToPx(9);
            holder.joinIcon.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        } else if("approved".equalsIgnoreCase(bean.getOwnerName())) {
            holder.joinIcon.setEnabled(false);
            holder.joinLabel.setEnabled(false);
            holder.joinIcon.setImageResource(R.drawable.ic_event_available_grey);
            holder.joinLabel.setText("Joined");
            int paddingValue = UiUtils.dpToPx(9);
            holder.joinIcon.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        } else {
            holder.joinIcon.setEnabled(false);
            holder.joinLabel.setEnabled(false);
            holder.joinIcon.setImageResource(R.drawable.ic_exit_to_app_grey);
            holder.joinLabel.setText("Pending");
            int paddingValue = UiUtils.dpToPx(9);
            holder.joinIcon.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        }

        // Each ListAnim view is registered as its own touch listener, and the DoneCallback set
        // after it carries that view's action.
        holder.joinIcon.setOnTouchListener(holder.joinIcon);
        holder.joinIcon.setOnClickTouchListener(new InterestedActionCallback(this, bean, holder));

        holder.joinLabel.setOnTouchListener(holder.joinLabel);
        holder.joinLabel.setOnClickTouchListener(new InterestedLabelCallback(this, bean, holder));

        // The owner id is compared numerically with the stored user id (default "0"). The owner
        // sees Invite and others see Joined, and InviteClickListener branches the same way on tap.
        if(bean.getOwnerId()==Integer.parseInt(prefs.getString("logged_in_user_id", "0"))) {
            holder.shareLabel.setText("Invite");
        } else holder.shareLabel.setText("Joined");
        holder.shareIcon.setOnTouchListener(holder.shareIcon);
        holder.shareIcon.setOnClickTouchListener(new InviteIconClickListener(this, bean));
        holder.shareLabel.setOnTouchListener(holder.shareLabel);
        holder.shareLabel.setOnClickTouchListener(new InviteClickListener(this, bean));

        // Comment action button
        holder.titleSwitcher.setOnClickListener(new CommentCountClickListener(this, bean));

        holder.chatIcon.setOnTouchListener(holder.chatIcon);
        holder.chatIcon.setOnClickTouchListener(new CommentIconListener(this, bean));
        holder.chatLabel.setOnTouchListener(holder.chatLabel);
        holder.chatLabel.setOnClickTouchListener(new CommentTextListener(this, bean));

        // Joined count
        holder.categoryText.setText(bean.getMaxJoinees() + " joined");
        holder.categoryText.setOnClickListener(new EventOpenListener(this, bean));

        // setCurrentText changes the switcher's text without running its animation, which suits
        // rebinding a recycled row.
        holder.titleSwitcher.setCurrentText(bean.getStatus() + " comments");
        holder.interestedSwitcher.setCurrentText(bean.getJoineeCount() + " interested");
        // The max label is built from the bean's host value.
        holder.countText.setText(bean.getHost()+" max");
        // More menu
        holder.badgeIcon.setOnClickListener(new EventPrimaryActionListener(this, bean));

        return currentView;
    }
}
