/*
 * Feeds a ListView of users who joined an event from a list of ScoreBean rows. getView reuses the
 * JoinedUserViewHolder kept in a row's tag, or inflates item_joined_list and caches its views. It
 * then shows the avatar, label and score. It also sets a listener that opens the user's profile
 * from the row.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telvara.bumped.R;
import com.telvara.bumped.activities.EventJoinedListActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.ScoreBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

import java.util.List;

public class JoinedListAdapter extends BaseAdapter {

	private List<ScoreBean> joinedUsers;

	EventJoinedListActivity activity;

	/**
	 * Used to load images.
	 */
	private com.android.volley.toolbox.ImageLoader imageLoader = BAppController.getInstance()
			.getImageLoader();

	public JoinedListAdapter(EventJoinedListActivity activity, List<ScoreBean> joinedUsers) {
		this.activity = activity;
		this.joinedUsers = joinedUsers;

	}

	@Override
	public int getCount() {
		return joinedUsers.size();
	}

	@Override
	public Object getItem(int pos) {
		return joinedUsers.get(pos);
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

		JoinedUserViewHolder holder;
		// A recycled view without a tag is treated like a new one and inflated again.
		if (view != null && view.getTag() != null) {
			holder = (JoinedUserViewHolder) view.getTag();
		} else {

			view = LayoutInflater.from(activity).inflate(
					R.layout.item_joined_list, parent, false);

			holder = new JoinedUserViewHolder();
			holder.parentLayout = (LinearLayout) view
					.findViewById(R.id.ll_joined_list_parent);
			holder.profilePic = (CircularNetworkImageView) view
					.findViewById(R.id.civ_prof_pic_joined_list);
			holder.nameText = (FontTextView) view
					.findViewById(R.id.tv_user_name_joined_list);
			holder.ratingText = (FontTextView) view
					.findViewById(R.id.tv_user_rating_joined_list);

			view.setTag(holder);

		}

		final ScoreBean bean = joinedUsers.get(pos);

		// The bean's note fills the user slot of PROF_PIC_URL, and a 50dp square converted to
		// pixels gives the size. Both fallbacks are the default thumbnail.
		holder.profilePic
				.setImageUrl(String.format(
						ApiUrls.PROF_PIC_URL,
						"" + bean.getNote(),
						UiUtils.dpToPx(50.0F),
						UiUtils.dpToPx(50.0F)), imageLoader);
		holder.profilePic.setErrorImageResId(R.drawable.default_avatar_thumb);
		holder.profilePic.setDefaultImageResId(R.drawable.default_avatar_thumb);

		holder.nameText.setText(bean.getLabel());
		// The score is cast to float and formatted to two decimals, so 3 becomes "3.00", before
		// being put into the rating_user template.
		holder.ratingText
				.setText(String.format(activity.getString(R.string.rating_user),
						String.format("%.2f", (float) bean.getScore())));

		// A new listener on every bind keeps a recycled row's tap tied to the bean now shown.
		holder.parentLayout
				.setOnClickListener(new UserProfileClickListener(this, bean));

		return view;

	}

}
