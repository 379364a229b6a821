/*
 * Feeds a ListView of followers from a list of JoinRequestBean rows. getView reuses the
 * FollowingCardHolder kept in a row's tag, or inflates item_follower and caches its child views.
 * It then fills in the avatar, name and rating. It hides the follow button on the logged-in user's
 * own row and labels the button by the bean's active flag. Finally it wires a profile tap listener
 * and a follow listener, which also receives the holder.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvara.bumped.R;
import com.telvara.bumped.activities.BFollowerActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.JoinRequestBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

import java.util.List;

/**
 * An adapter for item_follower
 */
public class FollowerAdapter extends BaseAdapter {

	private List<JoinRequestBean> followers;

	BFollowerActivity activity;

	/**
	 * Used to load images.
	 */
	private com.android.volley.toolbox.ImageLoader imageLoader = BAppController.getInstance()
			.getImageLoader();
	/**
	 * Read on each bind to compare rows against the logged-in user id.
	 */
	SharedPreferences prefs;

	public FollowerAdapter(BFollowerActivity activity, List<JoinRequestBean> followers) {
		this.activity = activity;
		this.followers = followers;

		prefs = BAppController.getPreferences(activity);
	}

	@Override
	public int getCount() {
		return followers.size();
	}

	@Override
	public Object getItem(int pos) {
		return followers.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids do not stay with a bean when rows move.
		return pos;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		// Fetched again when the field is null, so a loader missing at construction is picked up
		// on the first draw.
		if (imageLoader == null)
			imageLoader = BAppController.getInstance().getImageLoader();

		FollowingCardHolder holder;
		// A recycled view without a tag is treated like a new one and inflated again.
		if (view != null && view.getTag() != null) {
			holder = (FollowingCardHolder) view.getTag();
		} else {

			view = LayoutInflater.from(activity).inflate(
					R.layout.item_follower, parent, false);

			holder = new FollowingCardHolder();			
			holder.parentLayout = (LinearLayout) view.findViewById(R.id.ll_follower_parent);
			holder.avatar = (CircularNetworkImageView) view
					.findViewById(R.id.civ_prof_pic_follower);
			holder.nameView = (FontTextView) view
					.findViewById(R.id.tv_user_name_follower);
			holder.ratingView = (FontTextView) view
					.findViewById(R.id.tv_user_rating_follower);
			holder.followButton = (Button) view.findViewById(R.id.btn_follow_unfollow);

			view.setTag(holder);

		}

		final JoinRequestBean bean = followers.get(pos);

		// The bean's count fills the user slot of PROF_PIC_URL, and a 50dp square converted to
		// pixels gives the size. Both fallback images are the default thumbnail.
		holder.avatar
				.setImageUrl(String.format(
						ApiUrls.PROF_PIC_URL,
						"" + bean.getCount(),
						UiUtils.dpToPx(50.0F),
						UiUtils.dpToPx(50.0F)), imageLoader);
		holder.avatar.setErrorImageResId(R.drawable.default_avatar_thumb);
		holder.avatar.setDefaultImageResId(R.drawable.default_avatar_thumb);
		
		holder.nameView.setText(bean.getName());
		// The price is cast to float and formatted to two decimals, so 4.5 becomes "4.50", before
		// being put into the rating_user template.
		holder.ratingView
				.setText(String.format(
						activity.getString(R.string.rating_user),
						String.format("%.2f", (float) bean.getPrice())
						));
		
		// With no stored id the default "0" is parsed, so the button is then hidden only on a bean
		// whose id is 0.
		if(bean.getId() == Integer.parseInt(prefs.getString("logged_in_user_id", "0")))
			holder.followButton.setVisibility(View.INVISIBLE);
		else
			holder.followButton.setVisibility(View.VISIBLE);
		
		// The label only mirrors the active flag; this method never changes the flag.
		if(bean.isActive())
			holder.followButton.setText("UnFollow");
		else
			holder.followButton.setText("Follow");
		
		// New listeners are set on every bind, replacing those of a recycled row, so taps act on
		// the bean now shown.
		holder.parentLayout.setOnClickListener(new FollowerTapListener(this, bean));
		holder.followButton.setOnClickListener(new FollowClickListener(this, bean, holder));

		return view;

	}

}
