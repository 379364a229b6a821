/*
 * Renders inbox rows from CommentBean messages: avatar, sender name, a timestamp string, a
 * truncated body with linked mentions, an arrow and an unread-count badge. Messages whose message
 * field equals "USER" get plain styling and no arrow; others are bold and coloured until read.
 * Row, name and avatar taps go to listener classes that hold this adapter. The name and avatar
 * ones call openProfile, and the row one restyles the holder, calls the activity's openChat and
 * updates the cached bean so the next bind agrees.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.telvara.bumped.R;
import com.telvara.bumped.activities.MessageInboxActivity;
import com.telvara.bumped.activities.UserProfActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.CommentBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class MessageInboxAdapter extends BaseAdapter {

    /**
     * Package-visible so MessageRowClickListener can call openChat on it.
     */
    MessageInboxActivity activity;
    private List<CommentBean> messages;
    private ImageLoader imageLoader = BAppController.getInstance().getImageLoader();

    public MessageInboxAdapter(MessageInboxActivity activity, List<CommentBean> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    /**
     * Passes the view's horizontal centre and top edge in screen pixels to
     * UserProfActivity.launch; a view at x=100 with width 80 gives x=140.
     * overridePendingTransition(0, 0) turns off the default window animation.
     */
    public void openProfile(String userId, View view) {
        int[] coords = new int[2];
        view.getLocationOnScreen(coords);
        coords[0] += view.getWidth() / 2;
        UserProfActivity.launch(coords, userId, activity);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int pos) {
        return messages.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if (imageLoader == null) {
            imageLoader = BAppController.getInstance().getImageLoader();
        }
        final MessageInboxHolder holder;
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_message_inbox, parent, false);
            holder = new MessageInboxHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.ll_msg_parent);
            holder.avatar = (CircularNetworkImageView) view.findViewById(R.id.civ_prof_pic_msg);
            holder.nameView = (FontTextView) view.findViewById(R.id.tv_user_name_msg);
            holder.timestampView = (FontTextView) view.findViewById(R.id.tv_user_timestamp_msg);
            holder.bodyView = (EmojiconTextView) view.findViewById(R.id.tv_user_msg_dsc);
            holder.arrowView = (ImageView) view.findViewById(R.id.iv_arrow_msg_frm);
            holder.unreadBadge = (TextView) view.findViewById(R.id.tv_unread_msg_badger);
            view.setTag(holder);
        } else {
            holder = (MessageInboxHolder) view.getTag();
        }

        CommentBean message = messages.get(pos);

        // The bean's user-name field fills the picture id slot of the URL template, with 50dp
        // converted to pixels for both width and height.
        holder.avatar.setImageUrl(String.format(ApiUrls.PROF_PIC_URL, "" + message.getUserName(), UiUtils.dpToPx(50.0F), UiUtils.dpToPx(50.0F)), imageLoader);
        // Set on every bind so a recycled avatar shows the placeholder while the new URL loads or
        // if it fails.
        holder.avatar.setErrorImageResId(R.drawable.default_avatar_thumb);
        holder.avatar.setDefaultImageResId(R.drawable.default_avatar_thumb);
        holder.nameView.setText(message.getDecodedName());
        // The bean's body field holds the timestamp text shown here.
        holder.timestampView.setText(message.getBody());
        String tempBody = message.getDecodedLabel();
        // Labels over 160 characters keep the first 160 and gain "...", so a 200-character label
        // becomes 163 characters; the cut happens before HTML parsing.
        if (tempBody.length() > 160) {
            tempBody = tempBody.substring(0, 160) + "...";
        }
        holder.bodyView.setText(Html.fromHtml(tempBody));
        // Called after setText, since it takes only the view and so works on the body just set.
        UiUtils.linkifyMentions(holder.bodyView);

        // Determines whether the message is a user message
        final boolean isUserMessage = "USER".equals(message.getMessage());
        // Read/unread styling and the arrow apply only to non-USER messages; USER ones are plain.
        if (!isUserMessage) {
            if (message.isRead()) {
                holder.bodyView.setTypeface(null, Typeface.NORMAL);
                holder.bodyView.setTextColor(Color.parseColor("#545454"));
            } else {
                holder.bodyView.setTypeface(null, Typeface.BOLD);
                holder.bodyView.setTextColor(Color.parseColor("#3B5B98"));
            }

            // Shown explicitly because the same recycled view may have been hidden while bound to
            // a USER row.
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may carry the unread style, so the plain one is set again.
            holder.bodyView.setTypeface(null, Typeface.NORMAL);
            holder.bodyView.setTextColor(Color.parseColor("#545454"));
            holder.arrowView.setVisibility(View.GONE);
        }

        // A fresh listener per bind captures this row's message and holder, replacing the one left
        // by the previous message.
        holder.container.setOnClickListener(new MessageRowClickListener(this, message, isUserMessage, holder));

        // getType() holds the unread count here: 3 shows a badge reading "3", while 0 or a
        // negative value hides it.
        if (message.getType() > 0) {
            holder.unreadBadge.setVisibility(View.VISIBLE);
            holder.unreadBadge.setText("" + message.getType());
        } else {
            holder.unreadBadge.setVisibility(View.GONE);
        }

        // Name and avatar taps both open the profile for the message's parent id.
        holder.nameView.setOnClickListener(new SenderNameClickListener(this, message));

        holder.avatar.setOnClickListener(new SenderAvatarClickListener(this, message));

        return view;
    }
}
