/*
 * Lists users found for inviting to one event; each row shows an avatar, a name and an Invite
 * button. getView binds recycled rows through InviteRowHolder and attaches listener objects that
 * call back into openProfile and sendInvite. Whether a row shows Invited comes from the user
 * bean's isEnabled flag, which InviteButtonClickListener sets, so the state survives row
 * recycling. The package-level request and listeners read tag, eventId and prefs directly.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.activities.SearchUserFrInviteActivity;
import com.telvara.bumped.activities.UserProfActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.RequestBean;
import com.telvara.bumped.network.JsonRequest;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

import java.util.List;

/**
 * <p>Adapter class to Invite Bumpededs to event.</p>
 *
 */

public class InviteUserAdapter extends BaseAdapter {
    /**
     * Log tag read by InviteErrorListener and InviteResponseListener.
     */
    String  tag = "Bumped";
    private SearchUserFrInviteActivity activity;
    private List<RequestBean> users;
    /**
     * Shared loader from the app controller; getView fetches it again if it was null here.
     */
    private com.android.volley.toolbox.ImageLoader imageLoader = BAppController.getInstance().getImageLoader();
    /**
     * Event the invites are sent for; InviteRequest sends it as event_id.
     */
    int eventId;
    /**
     * Source of the logged-in user id and token for InviteRequest.
     */
    SharedPreferences prefs;

    public InviteUserAdapter(SearchUserFrInviteActivity activity, List<RequestBean> users, int eventId) {
        this.prefs = BAppController.getPreferences(activity);
        this.activity = activity;
        this.users = users;
        this.eventId = eventId;
    }

    /**
     * Opens the other-user profile for userId, with the animation origin at the horizontal centre
     * of the tapped view and the default transition suppressed; e.g. a view at x 20 that is 60
     * wide gives x 50.
     */
    final void openProfile(int userId, View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        location[0] += v.getWidth() / 2;
        UserProfActivity.launch(location, "" + userId, activity);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Queues a POST to the invite endpoint for this user; its response and error listeners only
     * log.
     */
    final void sendInvite(RequestBean user) {
        JsonRequest req = new InviteRequest(this, Request.Method.POST, ApiUrls.INVITE_USER_URL, null,
            new InviteResponseListener(this),new InviteErrorListener(this), user);
        BAppController.getInstance().addToRequestQueue(req);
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
        // The position is also the id.
        return position;
    }

    /**
     * Inflating with the parent and attachToRoot false lets the row take layout params from the
     * list without being added to it.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // If we have recycled view, use its ViewHolder to continue, else create a new ViewHolder
        if (imageLoader == null)
            imageLoader = BAppController.getInstance().getImageLoader();
        InviteRowHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (InviteRowHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_invite, parent, false);
            holder = new InviteRowHolder();

            holder.inviteButton = (Button) convertView.findViewById(R.id.btn_invite);
            holder.avatar = (CircularNetworkImageView) convertView.findViewById(R.id.civ_prof_pic_search_invite);
            holder.nameText = (FontTextView) convertView.findViewById(R.id.tv_user_name_search_invite);

            convertView.setTag(holder);
        }

        final RequestBean user = users.get(position);

        // Builds the avatar URL from the PROF_PIC_URL pattern, using the user's getCount value and
        // a 50 dp square converted to pixels, so the image is requested at display size.
        String bumpedProfileUrl = String.format(ApiUrls.PROF_PIC_URL, "" + user.getCount(), UiUtils.dpToPx(50), UiUtils.dpToPx(50));
        holder.avatar.setImageUrl(bumpedProfileUrl,imageLoader);
        holder.avatar.setErrorImageResId(R.drawable.default_avatar_thumb);
        holder.avatar.setDefaultImageResId(R.drawable.default_avatar_thumb);

        holder.nameText.setText(user.getName());
        // Listeners are recreated on each bind so a recycled row acts on its current user.
        holder.avatar.setOnClickListener(new InviteAvatarClickListener(this, user));
        holder.nameText.setOnClickListener(new InviteNameClickListener(this, user));

        // When isEnabled is true, the button is disabled and labelled Invited. Otherwise it is
        // re-enabled and labelled Invite, which a recycled row needs after showing an invited
        // user.
        if (user.isEnabled()) {
            holder.inviteButton.setEnabled(false);
            holder.inviteButton.setText("Invited");
        } else {
            holder.inviteButton.setEnabled(true);
            holder.inviteButton.setText("Invite");
        }
        holder.inviteButton.setOnClickListener(new InviteButtonClickListener(this, holder, user));

        return convertView;
    }
}
