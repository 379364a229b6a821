package com.telvara.bumped.adapters;

import android.widget.TextView;

import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.common.ListAnimImageView;
import com.telvara.bumped.views.common.ListAnimTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * Plain holder of one comment row's view references. Nothing here fills the fields, so the code that
 * inflates the row must set every one before use.
 */
class EventItemHolder {
    public int likeCount;
    public CircularNetworkImageView avatar;
    public ListAnimImageView likeIcon;
    public ListAnimTextView editLabel;
    public ListAnimTextView deleteLabel;
    public FontTextView timestampView;
    public FontTextView nameView;
    public EmojiconTextView commentView;
    public TextView likesView;
}
