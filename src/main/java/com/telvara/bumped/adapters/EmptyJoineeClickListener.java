/*
 * Click listener whose onClick does nothing, so a view it is set on takes taps without any action.
 */
package com.telvara.bumped.adapters;

import android.view.View;

class EmptyJoineeClickListener implements View.OnClickListener {
	final JoineeListAdapter adapter;

	EmptyJoineeClickListener(JoineeListAdapter joineeListAdapter) {
		adapter = joineeListAdapter;
	}

	@Override
	public void onClick(View v) {

	}
}
