/*
 * Handles a tap on a pending joinee's approve button. It bumps the activity's static approved
 * count, removes the joinee from the adapter's list and redraws it, then sends the approval
 * through the adapter.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.activities.EventJoineeListActivity;
import com.telvara.bumped.bean.MessageBean;

class ApproveJoineeClickListener implements View.OnClickListener {
	final MessageBean joinee;
	final JoineeListAdapter adapter;

	ApproveJoineeClickListener(JoineeListAdapter joineeListAdapter,
			MessageBean bean) {
		adapter = joineeListAdapter;
		joinee = bean;
	}

	@Override
	public void onClick(View v) {

		EventJoineeListActivity.approvedCount++;

		adapter.joinees.remove(joinee);
		adapter.notifyDataSetChanged();
		
		// When the last row goes, the empty message is shown; the request is still sent
		// afterwards.
		if(adapter.joinees.size() == 0)
			adapter.activity.showNoPendingMessage();

		adapter.approveJoinee(joinee);

	}
}
