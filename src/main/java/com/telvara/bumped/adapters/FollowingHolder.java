/*
 * Holds one following row's view references; FollowingAdapter fills each field at inflation and
 * keeps the holder in the view's tag.
 */
package com.telvara.bumped.adapters;

import android.widget.LinearLayout;

import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

class FollowingHolder {
    public LinearLayout parentLayout;
    public CircularNetworkImageView avatar;
    public FontTextView ratingView;
    public FontTextView nameView;
}
