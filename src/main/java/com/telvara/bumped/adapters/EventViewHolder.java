package com.telvara.bumped.adapters;

import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.telvara.bumped.views.common.ListAnimImageView;
import com.telvara.bumped.views.common.ListAnimTextView;
import com.telvara.bumped.views.volley.FrameFeedImageView;
import com.telvara.bumped.views.volley.RCNetworkImageView;

/**
 * Holds the views of one event row. MeasureWidthTask reads photoContainer's width and
 * ResizeImageListener sets its height. joinIcon and joinLabel are disabled once a join is pending.
 */
class EventViewHolder {

	/**
	 * Contains event place name.
	 */
	public TextView locationName;

	/**
	 * Container for cover image.
	 */
	public FrameLayout photoContainer;

	/**
	 * Contains the event title text view.
	 */
	public TextView eventName;

	/**
	 * Contains the event joinee(interested) text view.
	 */
	public TextSwitcher interestedSwitcher;

	/**
	 * Image view for the primary action.
	 */
	public ListAnimImageView joinIcon;

	/**
	 * Text view label for the primary action.
	 */

	public ListAnimTextView joinLabel;

	/**
	 * Image view for the secondary action.
	 */
	public ListAnimImageView shareIcon;

	/**
	 * Text view label for the secondary action.
	 */

	public ListAnimTextView shareLabel;

	/**
	 * Image view for the tertiary action.
	 */
	public ListAnimImageView chatIcon;

	/**
	 * Text view label for the tertiary action.
	 */
	public ListAnimTextView chatLabel;

	/**
	 * Network view to show the downloaded image.
	 */
	public RCNetworkImageView coverImage;

	public FrameFeedImageView coverImageFeed;

	public FrameFeedImageView secondImage;

	/**
	 * Container for the info bar.
	 */
	public RelativeLayout contentLayout;

	public TextView dateText;
	public TextView timeText;
	public TextView countText;

	public TextView categoryText;

	public TextView priceText;

	public TextSwitcher titleSwitcher;

	public CardView cardView;
	
	public ImageView badgeIcon;
}
