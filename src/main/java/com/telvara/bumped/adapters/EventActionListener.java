package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.EventBean;

/**
 * Callbacks for the three actions on an event row. In EventViewHolder the primary action is
 * joinIcon, the secondary is shareIcon and the tertiary is chatIcon.
 */
public interface EventActionListener {

	/**
	 * Called when the user taps on the primary event action.
	 * 
	 * @param event
	 *            The event on which the action will be taken.
	 */
	public void onPrimaryAction(final EventBean event);

	/**
	 * Called when the user taps on the secondary event action.
	 * 
	 * @param event
	 *            The event on which the action will be taken.
	 */
	public void onSecondaryAction(final EventBean event);

	/**
	 * Called when the user taps on the tertiary event action.
	 * 
	 * @param event
	 *            The event on which the action will be taken.
	 */
	public void onTertiaryAction(final EventBean event);
}
