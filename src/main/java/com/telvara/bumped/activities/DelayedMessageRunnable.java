/*
 * Runnable that posts message 1001 with zero delay to the activity handler, reached through the
 * page-change listener.
 */
package com.telvara.bumped.activities;

class DelayedMessageRunnable implements Runnable {
    final AppTourPageChangeListener holder;

    DelayedMessageRunnable(AppTourPageChangeListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.handler.sendEmptyMessageDelayed(1001, 0);
    }
}
