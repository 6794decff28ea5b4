/*
 * A FragmentPagerAdapter over a fragment list supplied by the caller, with optional page titles.
 * The list is held by reference rather than copied, and setFragment can replace it.
 */
package com.dalreto.base.ui.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragment;
    private List<String> titles;

    /**
     * This constructor leaves the list null, so setFragment must be called before the pager calls
     * getCount.
     */
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public PagerAdapter(FragmentManager fm, List<? extends Fragment> fragment) {
        super(fm);
        this.fragment = fragment;
    }


    //PageTitle
    public PagerAdapter(FragmentManager fm, List<? extends Fragment> fragment, String[] titles) {
        super(fm);
        this.fragment = fragment;
        // Arrays.asList gives a fixed-size list backed by the titles array.
        this.titles= Arrays.asList(titles);
    }

    //PageTitle
    public PagerAdapter(FragmentManager fm, List<? extends Fragment> fragment, List<String> titles) {
        super(fm);
        this.fragment = fragment;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return fragment.size();
    }

    public List<? extends Fragment> getFragment() {
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.get(position);
    }

    //PageTitle
    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, an empty title is returned. When titles are present, there must be one
        // for each position, because get(position) is not bounds-checked here.
        if (titles != null && titles.size()>0){
        return titles.get(position);
        }
        return "";
    }

    public void setFragment(List<Fragment> fragment) {
        this.fragment = fragment;
    }
}
