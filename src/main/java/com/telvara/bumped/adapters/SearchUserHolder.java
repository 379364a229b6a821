/*
 * Plain holder of one user row's views; the public fields let the adapter fill and read them
 * directly.
 */
package com.telvara.bumped.adapters;

import android.widget.LinearLayout;

import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

/**
 * View holder for a user row; every field stays null until the caller assigns it.
 */
class SearchUserHolder {
    public LinearLayout container;
    public CircularNetworkImageView profilePic;
    public FontTextView timeText;
    public FontTextView nameText;
}
