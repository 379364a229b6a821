/*
 * Lists PointsBean users for picking a chat partner, each row showing an avatar, a name and a
 * rating formatted to two decimals. Rows are cached through SearchUserHolder in the view tag and
 * rebound on every call. A row tap goes to UserRowClickListener with this adapter and the row's
 * user.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.telvara.bumped.R;
import com.telvara.bumped.activities.SearchUserFrChatActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.PointsBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter {

    SearchUserFrChatActivity activity;
    private List<PointsBean> users;
    private ImageLoader imageLoader = BAppController.getInstance().getImageLoader();
    boolean showRatings;

    public SearchUserAdapter(SearchUserFrChatActivity activity, List<PointsBean> users, boolean showRatings) {
        this.activity = activity;
        this.users = users;
        this.showRatings = showRatings;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int pos) {
        return users.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if (imageLoader == null) {
            imageLoader = BAppController.getInstance().getImageLoader();
        }
        final SearchUserHolder holder;
        // A view without a tag is inflated again rather than cast.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_search_chat, parent, false);
            holder = new SearchUserHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.ll_search_chat_parent);
            holder.profilePic = (CircularNetworkImageView) view.findViewById(R.id.civ_prof_pic_search_chat);
            holder.nameText = (FontTextView) view.findViewById(R.id.tv_user_name_search_chat);
            holder.timeText = (FontTextView) view.findViewById(R.id.tv_user_rating);
            view.setTag(holder);
        } else {
            holder = (SearchUserHolder) view.getTag();
        }

        final PointsBean user = users.get(pos);

        // The count field fills the user id slot of the picture URL; width and height are both
        // 50dp in pixels.
        holder.profilePic.setImageUrl(String.format(ApiUrls.PROF_PIC_URL, user.getCount() + "", UiUtils.dpToPx(50.0F), UiUtils.dpToPx(50.0F)),
                imageLoader);
        // Set each bind so a recycled row shows the placeholder while loading or on failure.
        holder.profilePic.setErrorImageResId(R.drawable.default_avatar_thumb);
        holder.profilePic.setDefaultImageResId(R.drawable.default_avatar_thumb);
        holder.nameText.setText(user.getName());
        // The amount is cast to float and formatted with two decimals before going into the rating
        // string, so 4.5 becomes "4.50". String.format uses the default locale, so some locales
        // print a comma.
        holder.timeText.setText(String.format(activity.getString(R.string.rating_user), String.format("%.2f", (float) user.getAmount())));
        // Replaced on each bind so the tap refers to the user now in the row.
        holder.container.setOnClickListener(new UserRowClickListener(this, user));
        return view;
    }
}
