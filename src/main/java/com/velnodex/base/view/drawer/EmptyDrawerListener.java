/*
 * A subclass passed to addDrawerListener gets every slide, open, close and state change, and
 * whatever it doesn't override falls to these empty bodies.
 */
package com.velnodex.base.view.drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer listener that does nothing, so that a caller overrides only the events it needs.
 */
public class EmptyDrawerListener implements DrawerLayout.DrawerListener {

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
