/*
 * Fragment that shows a single layout resource. newInstance stores the id in the arguments bundle,
 * which survives fragment recreation, and onCreateView inflates it without attaching it to the
 * container.
 */
package com.telvara.bumped.picker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PickerPageFragment extends Fragment
{
	public static PickerPageFragment newInstance(int layoutId)
	{
		PickerPageFragment fragment = new PickerPageFragment();

		Bundle args = new Bundle();
		args.putInt("layoutid", layoutId);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// A fragment created without newInstance has no arguments, so getArguments returns null.
		Bundle arguments = getArguments();
		return inflater.inflate(arguments.getInt("layoutid", -1), container, false);
	}
}
