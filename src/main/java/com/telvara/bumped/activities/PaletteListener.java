/*
 * Listener for asynchronous Palette generation on the profile screen; each finished palette goes
 * to UserProfActivity.
 */
package com.telvara.bumped.activities;

class PaletteListener implements android.support.v7.graphics.Palette.PaletteAsyncListener {

    final UserProfActivity activity;

    PaletteListener(UserProfActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the generated palette to applySwatch unchanged.
     */
    @Override
    public void onGenerated(android.support.v7.graphics.Palette palette) {
        activity.applySwatch(palette);
    }


}
