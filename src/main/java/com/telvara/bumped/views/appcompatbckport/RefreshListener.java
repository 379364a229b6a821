package com.telvara.bumped.views.appcompatbckport;

/**
 * Notified when a refresh is triggered.
 */
public interface RefreshListener {
    /**
     * Called when a refresh is triggered.
     */
     void refresh();
}
