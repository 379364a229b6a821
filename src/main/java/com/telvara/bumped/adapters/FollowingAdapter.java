/*
 * List adapter for a following list that binds each FollowBean to a recycled row with avatar, name
 * and rating. Rows reuse a FollowingHolder kept in the view's tag. Tapping a row opens that user's
 * profile through FollowingClickListener, which reads this adapter's activity field.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telvara.bumped.R;
import com.telvara.bumped.activities.BFollowingActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.FollowBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

import java.util.List;

public class FollowingAdapter extends BaseAdapter {
    private List<FollowBean> users;
    /**
     * Shared Volley image loader; getView fetches it again if it is null.
     */
    private com.android.volley.toolbox.ImageLoader imageLoader = BAppController.getInstance().getImageLoader();
    /**
     * Package-visible so FollowingClickListener can launch profiles and override the transition
     * from it.
     */
    BFollowingActivity activity;

    public FollowingAdapter(BFollowingActivity activity, List<FollowBean> users) {
        this.activity=activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int location) {
        return users.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they shift when the list changes.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;

        if (imageLoader == null)
            imageLoader = BAppController.getInstance().getImageLoader();

        FollowingHolder holder;
        // A missing view or one without a tag is inflated fresh; tagged views reuse their holder.
        if (currentView == null || currentView.getTag() == null) {
            currentView = LayoutInflater.from(activity).inflate(R.layout.item_following, parent, false);
            holder = new FollowingHolder();

            holder.parentLayout = (LinearLayout) currentView.findViewById(R.id.ll_following_parent);
            holder.avatar = (CircularNetworkImageView) currentView.findViewById(R.id.civ_prof_pic_following);
            holder.nameView = (FontTextView) currentView.findViewById(R.id.tv_user_name_following);
            holder.ratingView = (FontTextView) currentView.findViewById(R.id.tv_user_rating_following);

            currentView.setTag(holder);
        } else {
            holder = (FollowingHolder) currentView.getTag();
        }

        final FollowBean user = users.get(position);
        // The avatar is requested by the bean's count value at a 50dp square in pixels, with the
        // default thumbnail while loading or on error.
        holder.avatar.setImageUrl(String.format(ApiUrls.PROF_PIC_URL, user.getCount() + "", UiUtils.dpToPx(50), UiUtils.dpToPx(50)), imageLoader);
        holder.avatar.setErrorImageResId(R.drawable.default_avatar_thumb);
        holder.avatar.setDefaultImageResId(R.drawable.default_avatar_thumb);

        holder.nameView.setText(user.getName());
        // The rating is formatted to two decimals in the default locale, so 4.5 becomes "4.50",
        // and then placed into the rating_user string.
        holder.ratingView.setText(String.format(activity.getString(R.string.rating_user),
                String.format("%.2f", (float)user.getRating())));

        // A new listener per bind keeps a recycled row pointing at its current user.
        holder.parentLayout.setOnClickListener(new FollowingClickListener(this, user));

        return currentView;
    }
}
