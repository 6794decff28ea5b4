/*
 * A ViewPager2 FragmentStateAdapter over a fixed list of fragments that are already built. The
 * list is copied at construction, and the activity and fragment constructors supply the matching
 * fragment manager and lifecycle.
 */
package com.dalreto.base.ui.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPager2Adapter extends FragmentStateAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();

    public FragmentPager2Adapter(@NonNull FragmentManager fragmentManager,
                                 @NonNull Lifecycle lifecycle, List<Fragment> fragmentList) {
        super(fragmentManager, lifecycle);
        this.fragmentList.addAll(fragmentList);
    }

    public FragmentPager2Adapter(@NonNull FragmentActivity fragmentActivity,
                                 List<Fragment> fragmentList) {
        this(fragmentActivity.getSupportFragmentManager(),
                fragmentActivity.getLifecycle(), fragmentList);
    }

    public FragmentPager2Adapter(@NonNull Fragment fragment,
                                 List<Fragment> fragmentList) {
        // A pager nested in a fragment uses that fragment's child manager and lifecycle.
        this(fragment.getChildFragmentManager(),
                fragment.getLifecycle(), fragmentList);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than a new one. If the pager asks for the same
        // position again, it gets the same object back.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

}
