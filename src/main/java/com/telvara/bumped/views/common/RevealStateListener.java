package com.telvara.bumped.views.common;

/**
 * Interface to observe state change events from the reveal animation view
 */
public interface RevealStateListener {
	/**
	 * Receives the raw int state; RevealEndListener passes 2.
	 */
	void onStateChanged(int newState);
}
