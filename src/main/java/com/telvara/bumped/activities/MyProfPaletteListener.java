/*
 * Receives the palette generated asynchronously from the profile bitmap and hands it to the
 * activity to apply.
 */
package com.telvara.bumped.activities;

class MyProfPaletteListener implements android.support.v7.graphics.Palette.PaletteAsyncListener {

    final MyProfActivity activity;

    MyProfPaletteListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void onGenerated(android.support.v7.graphics.Palette palette) {
        activity.applyPalette(palette);
    }
}
