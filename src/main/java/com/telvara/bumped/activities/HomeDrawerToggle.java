/*
 * Drawer toggle for the home screen that hides the floating action menu while the navigation
 * drawer is open and shows it again when the drawer closes, both animated.
 */
package com.telvara.bumped.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class HomeDrawerToggle extends ActionBarDrawerToggle {
    final BHomeActivity activity;

    /**
     * hostActivity goes to the base toggle, while bHomeActivity supplies fabMenu; the two may be
     * the same object.
     */
    HomeDrawerToggle(BHomeActivity bHomeActivity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar,
                     int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        activity = bHomeActivity;
    }

    @Override
    public void onDrawerOpened(View view) {
        this.activity.fabMenu.hideMenu(true);
    }

    @Override
    public void onDrawerClosed(View view) {
        this.activity.fabMenu.showMenu(true);
    }
}
