package com.telvara.bumped.adapters;

import android.widget.LinearLayout;

import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

/**
 * Holds the views of one joined-user row. It is stored as the row's tag and reused when the row is
 * recycled.
 */
class JoinedUserViewHolder {

	/**
	 * Represents the parent linear layout that is clickable.
	 */
	public LinearLayout parentLayout;

	/**
	 * Contains joined user profile pic.
	 */
	public CircularNetworkImageView profilePic;

	/**
	 * Contains joined user name.
	 */
	public FontTextView nameText;

	/**
	 * Contains joined user rating.
	 */
	public FontTextView ratingText;

}
