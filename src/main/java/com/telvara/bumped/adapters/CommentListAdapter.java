/*
 * Binds a list of comments for one event into rows and handles each row's actions. getView fills
 * recycled rows through a holder and attaches small listener objects that call back into this
 * adapter: delete goes through showDeleteDialog, edit goes to the host activity through
 * CommentActionListener, like goes through likeComment, and name or avatar taps go to
 * openCommenterProfile. The package-level listeners and requests read this adapter's fields
 * directly: tag, layout, prefs, dialog, eventId, comments and callback. The list passed in is the
 * one the delete response removes from, so removals show up after notifyDataSetChanged.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.activities.MyProfActivity;
import com.telvara.bumped.activities.UserProfActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.network.JsonRequest;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.common.ListAnimImageView;
import com.telvara.bumped.views.common.ListAnimTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class CommentListAdapter
        extends BaseAdapter {

    /**
     * Log tag used by the like and delete error listeners.
     */
    String tag = "Bumped";
    /**
     * Layout that anchors the failure snackbars shown by the like and delete listeners.
     */
    RelativeLayout layout;
    /**
     * Supplies the logged-in user id and sec token used for the ownership check and as request
     * parameters.
     */
    SharedPreferences prefs;
    /**
     * Current alert; showDeleteDialog replaces it, and the cancel and delete-success listeners
     * point it at the dialog they reshape.
     */
    cn.pedant.SweetAlert.SweetAlertDialog dialog;
    /**
     * Event the comments belong to; sent as event_id with like and delete requests.
     */
    int eventId;
    private android.support.v7.app.AppCompatActivity activity;
    /**
     * The host activity itself, cast in the constructor; EditCommentCallback calls it.
     */
    CommentActionListener callback;
    /**
     * Backing list; getCount and getView read it, and a successful delete removes from it.
     */
    List<ProfileBean> comments;
    private com.android.volley.toolbox.ImageLoader imageLoader = BAppController.getInstance().getImageLoader();

    public CommentListAdapter(android.support.v7.app.AppCompatActivity activity, List<ProfileBean> comments, cn.pedant.SweetAlert.SweetAlertDialog dialog, RelativeLayout layout, int eventId) {
        this.activity = activity;
        this.comments = comments;
        this.dialog = dialog;
        this.layout = layout;
        this.eventId = eventId;
        this.prefs = BAppController.getPreferences(activity);
        // The cast fails at construction if the activity doesn't implement CommentActionListener,
        // so a wrong host is caught here rather than at the first edit tap.
        try {
            callback = (CommentActionListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }

    /**
     * Builds a fresh warning dialog asking to confirm deletion; the cancel listener turns it into
     * a "Cancelled!" notice, and the confirm listener dismisses it and sends the delete request
     * for this comment.
     */
    public void showDeleteDialog(final ProfileBean comment) {
        dialog = new cn.pedant.SweetAlert.SweetAlertDialog(activity, cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Are you sure?");
        dialog.setContentText("Won't be able to recover this comment!");
        dialog.setCancelText("No, cancel");
        dialog.setConfirmText("Yes, delete");
        dialog.showCancelButton(true);
        dialog.setCancelClickListener(new DeleteDialogListener(this));
        dialog.setConfirmClickListener(new ConfirmDeleteListener(this, comment));
        // Showing is skipped when the activity is gone or finishing, because showing a dialog on a
        // finishing activity can throw; any exception from show is dropped.
        if (activity != null && !activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Opens the commenter's profile with the animation origin at the horizontal centre of the
     * tapped view. It opens the own-profile screen when the comment's getAvatarUrl value equals
     * the stored logged-in user id, and otherwise opens the other-user profile for that id.
     */
    public void openCommenterProfile(final ProfileBean comment, final View v) {
        // Prefixing "" turns the value into a string, and a null into "null", so the equals call
        // below never throws.
        String commenterId = "" + comment.getAvatarUrl();
        // With no stored user id, the default null never matches, so the other-user branch is
        // taken.
        if (commenterId.equals(prefs.getString("logged_in_user_id", null))) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // getLocationOnScreen fills the view's top-left corner; adding half the width moves x
            // to its centre, e.g. left 40 and width 100 give x 90.
            location[0] += v.getWidth() / 2;
            MyProfActivity.launch(location, activity);
            // Passing 0 for both animations suppresses the default activity transition.
            activity.overridePendingTransition(0, 0);
        } else {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            location[0] += v.getWidth() / 2;
            UserProfActivity.launch(location, commenterId, activity);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Queues a POST to the like endpoint; LikeCommentRequest builds the body from this adapter's
     * event id and prefs. The listeners only report failures, because LikeCommentCallback has
     * already updated the row.
     */
    public void likeComment(ProfileBean comment) {
        JsonRequest req = new LikeCommentRequest(this, Request.Method.POST, ApiUrls.EVENT_COMMENT_LIKE_URL, null, new LikeCommentResponseListener(this), new LikeCommentErrorListener(this), comment);
        BAppController.getInstance().addToRequestQueue(req);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when comments are removed.
        return i;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Fetches the loader again if it was null at field initialisation.
        if (imageLoader == null) {
            imageLoader = BAppController.getInstance().getImageLoader();
        }
        EventItemHolder eventItemHolder;
        // A recycled view without a holder tag is treated like no view and inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_comment, parent, false);
            eventItemHolder = new EventItemHolder();
            convertView.setTag(eventItemHolder);

            eventItemHolder.avatar = (CircularNetworkImageView) convertView.findViewById(R.id.niv_row_profilePic);
            eventItemHolder.editLabel = (ListAnimTextView) convertView.findViewById(R.id.ltv_edit);
            eventItemHolder.deleteLabel = (ListAnimTextView) convertView.findViewById(R.id.ltv_delete);
            eventItemHolder.nameView = (FontTextView) convertView.findViewById(R.id.tv_row_name);
            eventItemHolder.timestampView = (FontTextView) convertView.findViewById(R.id.tv_row_timestamp);
            eventItemHolder.likesView = (TextView) convertView.findViewById(R.id.tv_likes);
            eventItemHolder.commentView = (EmojiconTextView) convertView.findViewById(R.id.emj_tv_row_comments);
            eventItemHolder.likeIcon = (ListAnimImageView) convertView.findViewById(R.id.ib_likes);

        } else {
            eventItemHolder = (EventItemHolder) convertView.getTag();
        }
        final ProfileBean comment = comments.get(position);
        // Edit and delete are shown only when the comment's getAvatarUrl value equals the stored
        // user id. Both values are parsed as integers, so each must be numeric; with no stored id,
        // the default "0" is compared.
        if (Integer.parseInt(comment.getAvatarUrl()) == Integer.parseInt(prefs.getString("logged_in_user_id", "0"))) {
            // INVISIBLE, not GONE, so hidden actions still keep their space in the row.
            eventItemHolder.deleteLabel.setVisibility(View.VISIBLE);
            eventItemHolder.editLabel.setVisibility(View.VISIBLE);
        } else {
            eventItemHolder.deleteLabel.setVisibility(View.INVISIBLE);
            eventItemHolder.editLabel.setVisibility(View.INVISIBLE);
        }
        // The getName value is loaded as the avatar URL; the default image shows while it loads
        // and the error image if loading fails.
        eventItemHolder.avatar.setImageUrl(comment.getName(), imageLoader);
        eventItemHolder.avatar.setErrorImageResId(R.drawable.default_avatar_thumb);
        eventItemHolder.avatar.setDefaultImageResId(R.drawable.default_avatar_thumb);
        eventItemHolder.nameView.setText(comment.getCoverUrl());
        eventItemHolder.timestampView.setText(comment.getBio());
        // Comment text is parsed as HTML before mention links are applied to the resulting view.
        eventItemHolder.commentView.setText(Html.fromHtml(comment.getEmail()));
        UiUtils.linkifyMentions(eventItemHolder.commentView);
        // The count is kept in the holder so LikeCommentCallback can increment it in place without
        // rebinding the row.
        eventItemHolder.likeCount = comment.getFollowerCount();
        // Counts of 0 and 1 use the singular label, e.g. 0 gives "0 like" and 2 gives "2 likes".
        if (eventItemHolder.likeCount <= 1) {
            eventItemHolder.likesView.setText(eventItemHolder.likeCount + " like");
        } else {
            eventItemHolder.likesView.setText(eventItemHolder.likeCount + " likes");
        }
        // Each label is its own touch listener and forwards completed taps to the click-touch
        // callback set next. The callbacks are rebuilt on every bind so a recycled row acts on its
        // current comment.
        eventItemHolder.deleteLabel.setOnTouchListener(eventItemHolder.deleteLabel);
        eventItemHolder.deleteLabel.setOnClickTouchListener(new DeleteCommentCallback(this, comment));
        eventItemHolder.editLabel.setOnTouchListener(eventItemHolder.editLabel);
        eventItemHolder.editLabel.setOnClickTouchListener(new EditCommentCallback(this, comment, position));
        eventItemHolder.likeIcon.setOnTouchListener(eventItemHolder.likeIcon);
        eventItemHolder.likeIcon.setOnClickTouchListener(new LikeCommentCallback(this, eventItemHolder, comment));
        // When isVerified is true, the row shows the liked icon and disables it, so the like
        // callback can't fire again for this comment.
        if (comment.isVerified()) {
            eventItemHolder.likeIcon.setImageResource(R.drawable.ic_thumb_up_org);
            eventItemHolder.likeIcon.setEnabled(false);
        } else {
            eventItemHolder.likeIcon.setImageResource(R.drawable.ic_thumb_up_grey);
            eventItemHolder.likeIcon.setEnabled(true);
        }
        eventItemHolder.nameView.setOnClickListener(new CommentNameClickListener(this, comment));
        eventItemHolder.avatar.setOnClickListener(new CommentAvatarClickListener(this, comment));
        return convertView;
    }
}
