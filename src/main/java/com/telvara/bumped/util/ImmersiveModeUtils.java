package com.telvara.bumped.util;

import android.view.View;

public class ImmersiveModeUtils
{

	/**
	 * ORs in the three immersive flags and keeps every other visibility flag already set.
	 */
	public static void enableImmersiveMode(View view)
	{
		// get the current flags
		final int newUiOptions = view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

		// set the new ui flags
		view.setSystemUiVisibility(newUiOptions);
	}

	/**
	 * Clears only those three flags and leaves the rest as they are.
	 */
	public static void disableImmersiveMode(View view)
	{
		// get the current flags
		final int newUiOptions = view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

		// set the new ui flags
		view.setSystemUiVisibility(newUiOptions);
	}
}
