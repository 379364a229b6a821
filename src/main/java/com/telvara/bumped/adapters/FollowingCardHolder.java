/*
 * View references for a card row: the fields of FollowingHolder plus a follow button, none of them
 * filled here.
 */
package com.telvara.bumped.adapters;

import android.widget.Button;
import android.widget.LinearLayout;

import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

class FollowingCardHolder {
    public LinearLayout parentLayout;
    public CircularNetworkImageView avatar;
    public FontTextView ratingView;
    public FontTextView nameView;
    public Button followButton;
}
