/*
 * Opens a joined user's profile from a tapped row. It passes the row's on-screen point and the
 * user's id to UserProfActivity.launch with no transition animation.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.activities.UserProfActivity;
import com.telvara.bumped.bean.ScoreBean;

class UserProfileClickListener implements View.OnClickListener {
	final ScoreBean user;
	final JoinedListAdapter adapter;

	UserProfileClickListener(JoinedListAdapter joinedListAdapter, ScoreBean user) {
		adapter = joinedListAdapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		int pos[] = new int[2];
		v.getLocationOnScreen(pos);
		// pos ends as the view's horizontal centre and top edge; a view at x 100 and 200 wide
		// gives x 200.
		pos[0] += v.getWidth() / 2;

		UserProfActivity.launch(pos, user.getId() + "", adapter.activity);
		adapter.activity.overridePendingTransition(0, 0);

	}
}
