/*
 * Feeds one event's list of pending joinees and sends the owner's approve or delete choices to the
 * server. getView gives each MessageBean row a delete button and an approve button. Their click
 * listeners first remove the bean from joinees and refresh the list, then call approveJoinee or
 * deleteJoinee. Those methods queue POST requests on the shared Volley queue. For approval, the
 * request body comes from eventId and prefs, and a success response shows a snackbar in container.
 */
package com.telvara.bumped.adapters;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;

import com.android.volley.Request;
import com.telvara.bumped.R;
import com.telvara.bumped.activities.EventJoineeListActivity;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.MessageBean;
import com.telvara.bumped.util.UiUtils;
import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

import java.util.List;

public class JoineeListAdapter extends BaseAdapter {
	/**
	 * The list the activity passed in; the click listeners remove beans from it directly.
	 */
	List<MessageBean> joinees;

	/**
	 * Tag used by the response and error listeners when logging.
	 */
	String logTag = "Bumped";
	EventJoineeListActivity activity;
	
	/**
	 * Sent as event_id in the approve request body.
	 */
	int eventId;

	/**
	 * Read by the requests for the logged-in user id and security token.
	 */
	SharedPreferences prefs;
	
	/**
	 * Parent view for the snackbars shown on successful responses.
	 */
	FrameLayout container;

	/**
	 * Used to load images.
	 */
	private com.android.volley.toolbox.ImageLoader imageLoader = BAppController.getInstance()
			.getImageLoader();

	/**
	 * Constructor.
	 * 
	 * @param a
	 *            The activity showing the list.
	 * @param e
	 *            The list containing the joinees.
	 * @param co
	 *            The container used to show snackbars.
	 * @param id
	 *            The event id.
	 */
	public JoineeListAdapter(EventJoineeListActivity activity, List<MessageBean> joinees,
			FrameLayout co, int id) {
		prefs = BAppController.getPreferences(activity);
		this.activity = activity;
		this.joinees = joinees;
		eventId = id;
		container = co;
	}

	/**
	 * Called after the row has already been removed from the list, so a failed request is only
	 * logged and the row does not come back.
	 */
	public void approveJoinee(MessageBean bean) {
		// POST request
		ApproveJoineeRequest approveJoinRequest = new ApproveJoineeRequest(
				this, Request.Method.POST, ApiUrls.APPROVE_JOIN_EVENT_URL, null,
				new ApproveJoineeResponseListener(this, bean), new JoineeErrorListener(
						this), bean);

		BAppController.getInstance().addToRequestQueue(approveJoinRequest);
	}

	/**
	 * Uses the delete URL and DeleteJoineeResponseListener and, like approveJoinee, passes null
	 * params to the request.
	 */
	public void deleteJoinee(MessageBean bean) {
		// POST request
		DeleteJoineeRequest f = new DeleteJoineeRequest(this,
				Request.Method.POST, ApiUrls.DELETE_JOIN_REQUEST_URL, null,
				new DeleteJoineeResponseListener(this, bean), new ErrorLogListener(
						this), bean);

		BAppController.getInstance().addToRequestQueue(f);
	}

	@Override
	public int getCount() {
		return joinees.size();
	}

	@Override
	public Object getItem(final int pos) {
		return joinees.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids do not stay with a bean when rows move.
		return pos;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		if (imageLoader == null)
			imageLoader = BAppController.getInstance().getImageLoader();

		UserRowHolder holder;
		// A recycled view without a tag is treated like a new one and inflated again.
		if (view != null && view.getTag() != null) {
			holder = (UserRowHolder) view.getTag();
		} else {

			view = LayoutInflater.from(activity).inflate(
					R.layout.item_joinee_list, parent, false);

			holder = new UserRowHolder();

			holder.picture = (CircularNetworkImageView) view
					.findViewById(R.id.civ_prof_pic_joinee);
			holder.name = (FontTextView) view
					.findViewById(R.id.tv_user_name_joinee);
			holder.primaryButton = (Button) view
					.findViewById(R.id.iv_delete_joinee);
			holder.secondaryButton = (Button) view
					.findViewById(R.id.iv_approve_joinee);

			view.setTag(holder);

		}

		MessageBean bean = joinees.get(pos);

		// The bean's timestamp fills the user slot of PROF_PIC_URL, and a 50dp square converted to
		// pixels gives the size. Both fallbacks are the default thumbnail.
		holder.picture
				.setImageUrl(String.format(
						ApiUrls.PROF_PIC_URL,
						"" + bean.getTimestamp(),
						UiUtils.dpToPx(50.0F),
						UiUtils.dpToPx(50.0F)), imageLoader);
		holder.picture.setErrorImageResId(R.drawable.default_avatar_thumb);
		holder.picture.setDefaultImageResId(R.drawable.default_avatar_thumb);

		// The message text is shown as the joinee's name and is also used in the snackbar texts.
		holder.name.setText(bean.getMessage());
		// The button with the delete id gets the delete listener and the one with the approve id
		// gets the approve listener. Fresh listeners on every bind follow the bean now in the row.
		holder.primaryButton.setOnClickListener(new DeleteJoineeClickListener(
				this, bean));
		holder.secondaryButton
				.setOnClickListener(new ApproveJoineeClickListener(this, bean));
		// The avatar gets a no-op listener, so tapping it does nothing.
		holder.picture.setOnClickListener(new EmptyJoineeClickListener(this));

		return view;
	}

}
