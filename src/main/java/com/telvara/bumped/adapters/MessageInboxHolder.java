/*
 * Holds the seven views of one inbox row, looked up once at inflation and stored as the row's tag
 * so later binds and MessageRowClickListener reuse them.
 */
package com.telvara.bumped.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

class MessageInboxHolder {
    public LinearLayout container;
    public CircularNetworkImageView avatar;
    public FontTextView nameView;
    public FontTextView timestampView;
    public EmojiconTextView bodyView;
    public ImageView arrowView;
    public TextView unreadBadge;
}
