/*
 * Single-method callback that signals an operation has finished.
 */
package com.telvara.bumped.callback;

public interface DoneCallback
{
	void onFinished();
}
