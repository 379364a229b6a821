/*
 * Dialog that hosts a SublimePicker. onCreateView inflates the picker, reads optional
 * SublimeOptions from the SUBLIME_OPTIONS argument and gives it a PickerCallbackAdapter. The
 * adapter forwards the result to the PickerListener set through setListener and then dismisses
 * this dialog.
 */
package com.telvara.bumped.picker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListener;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.telvara.bumped.R;

import java.util.Locale;
import java.util.TimeZone;

public class SublimePickerFragment extends DialogFragment
{
	PickerListener listener;
	SublimePicker picker;
	/**
	 * The adapter is built with this fragment as owner and reads listener only when a callback
	 * fires, so setListener may be called after the dialog is shown.
	 */
	SublimeListener callback = new PickerCallbackAdapter(this);

	java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
	java.text.DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault());

	public SublimePickerFragment()
	{
		// Times are formatted in GMT rather than the device's zone.
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		picker = (SublimePicker) getActivity().getLayoutInflater()
				.inflate(R.layout.sublime_picker, container);

		// See if we have been passed a bunch of parameters through arguments
		Bundle arguments = getArguments();
		// Without arguments the picker receives null options.
		SublimeOptions options = null;
		if (arguments != null)
		{
			options = arguments.getParcelable("SUBLIME_OPTIONS");
		}

		picker.initializePicker(options, callback);

		return picker;
	}

	public void setListener(PickerListener listener)
	{
		this.listener = listener;
	}

}
