package com.telvara.bumped.activities;

class PaletteListener implements android.support.v7.d.i {

    final UserProfActivity activity;

    PaletteListener(UserProfActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the generated palette to animatePalette unchanged.
     */
    @Override
    public void a(android.support.v7.d.d palette) {
        activity.animatePalette(palette);
    }


}
