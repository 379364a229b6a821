/*
 * Handles a tap on a pending joinee's delete button. It removes the joinee from the adapter's
 * list, redraws the list, shows the empty message when none are left, then sends the delete
 * request.
 */
package com.telvara.bumped.adapters;

import android.view.View;

import com.telvara.bumped.bean.MessageBean;

class DeleteJoineeClickListener implements View.OnClickListener {
	final MessageBean joinee;
	final JoineeListAdapter adapter;

	DeleteJoineeClickListener(JoineeListAdapter joineeListAdapter,
			MessageBean bean) {
		adapter = joineeListAdapter;
		joinee = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.joinees.remove(joinee);
		adapter.notifyDataSetChanged();
		
		if(adapter.joinees.size() == 0)
			adapter.activity.showNoPendingMessage();

		adapter.deleteJoinee(joinee);
	}
}
