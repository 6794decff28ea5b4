/*
 * Callback pair for tab taps: one for a newly selected tab, one for a tab tapped again while
 * already selected.
 */
package com.velnodex.base.view.tablayout.model;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
