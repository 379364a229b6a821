/*
 * Runnable that stores the row's photo container width as the adapter's screenWidth and sets
 * mapPosted. It must run after layout, since the width is zero before then.
 */
package com.telvara.bumped.adapters;

class MeasureWidthTask implements Runnable {

	final EventViewHolder holder;
	final EventListAdapter owner;

	MeasureWidthTask(EventListAdapter owner, EventViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void run() {
		owner.screenWidth = holder.photoContainer.getWidth();
		owner.mapPosted = true;
	}
}
