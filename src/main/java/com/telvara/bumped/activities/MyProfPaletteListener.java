package com.telvara.bumped.activities;

class MyProfPaletteListener implements android.support.v7.d.i {

    final MyProfActivity activity;

    MyProfPaletteListener(MyProfActivity mpa) {
        activity = mpa;
    }

    @Override
    public void a(android.support.v7.d.d palette) {
        // The palette result is passed straight to applyPalette.
        activity.applyPalette(palette);
    }
}
