/*
 * Animates the app tour pages as the ViewPager swipes between them. transformPage holds each page
 * in place by cancelling the pager's own sideways offset, then slides and fades the page's child
 * views at different speeds. Child views are looked up by id on every call, and any that a page
 * lacks are skipped, so pages with different layouts can share this transformer.
 */
package com.telvara.bumped.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telvara.bumped.R;
import com.nineoldandroids.view.ViewHelper;

public class AppTourPageTransformer implements ViewPager.PageTransformer {
    final AppTourActivity activity;

    public AppTourPageTransformer(AppTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        final View welcomeFragment = view.findViewById(R.id.welcome_fragment);
        final View heading = view.findViewById(R.id.heading);
        final View content = view.findViewById(R.id.content);
        final View welcome01 = view.findViewById(R.id.welcome_01);
        final View welcome02 = view.findViewById(R.id.welcome_02);
        final View welcome03 = view.findViewById(R.id.welcome_03);
        final View welcome04 = view.findViewById(R.id.welcome_04);

        // Together the two ranges cover -1 < position < 1. The translation -position * width
        // undoes the pager's shift: a width of 1080 at position 0.5 gives -540, so the page frame
        // stays still while its children move.
        if (0 <= position && position < 1) {
            ViewHelper.setTranslationX(view, pageWidth * -position);
        }
        if (-1 < position && position < 0) {
            ViewHelper.setTranslationX(view, pageWidth * -position);
        }

        // Only pages that are partly visible get the parallax and fade
        if (!(position <= -1.0f || position >= 1.0f) && position != 0.0f) {
            if (welcomeFragment != null) {
                ViewHelper.setAlpha(welcomeFragment, 1.0f - Math.abs(position));
            }
            if (heading != null) {
                // Heading and content move one full page width per unit of position and fade in a
                // straight line. On a width of 1080, position -0.25 gives a translation of -270
                // and an alpha of 0.75.
                ViewHelper.setTranslationX(heading, pageWidth * position);
                ViewHelper.setAlpha(heading, 1.0f - Math.abs(position));
            }
            if (content != null) {
                ViewHelper.setTranslationX(content, pageWidth * position);
                ViewHelper.setAlpha(content, 1.0f - Math.abs(position));
            }
            if (welcome01 != null) {
                // The images move at half speed, which gives the parallax effect. pageWidth / 2 is
                // integer division, so a width of 1081 gives 540 before it is multiplied by
                // position.
                ViewHelper.setTranslationX(welcome01, pageWidth / 2 * position);
                ViewHelper.setAlpha(welcome01, 1.0f - Math.abs(position));
            }
            if (welcome02 != null) {
                ViewHelper.setTranslationX(welcome02, pageWidth / 2 * position);
                ViewHelper.setAlpha(welcome02, 1.0f - Math.abs(position));
            }
            if (welcome03 != null) {
                ViewHelper.setTranslationX(welcome03, pageWidth / 2 * position);
                ViewHelper.setAlpha(welcome03, 1.0f - Math.abs(position));
            }
            if (welcome04 != null) {
                ViewHelper.setTranslationX(welcome04, pageWidth / 2 * position);
                ViewHelper.setAlpha(welcome04, 1.0f - Math.abs(position));
            }
        }
    }
}
