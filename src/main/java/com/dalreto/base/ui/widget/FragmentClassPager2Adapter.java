/*
 * A ViewPager2 FragmentStateAdapter whose pages are given as Fragment classes. Each time the pager
 * asks for a page, a new instance of the class at that position is created. The two convenience
 * constructors supply either the activity's support fragment manager and lifecycle, or the
 * fragment's child fragment manager and lifecycle.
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

public class FragmentClassPager2Adapter extends FragmentStateAdapter {

    private List<Class> fragmentList = new ArrayList<>();

    public FragmentClassPager2Adapter(@NonNull FragmentManager fragmentManager,
                                      @NonNull Lifecycle lifecycle, List<Class> fragmentList) {
        super(fragmentManager, lifecycle);
        // The class list is copied here, so later changes to the caller's list do not change the
        // pages.
        this.fragmentList.addAll(fragmentList);
    }

    public FragmentClassPager2Adapter(@NonNull FragmentActivity fragmentActivity,
                                      List<Class> fragmentList) {
        this(fragmentActivity.getSupportFragmentManager(),
                fragmentActivity.getLifecycle(), fragmentList);
    }

    public FragmentClassPager2Adapter(@NonNull Fragment fragment,
                                      List<Class> fragmentList) {
        this(fragment.getChildFragmentManager(),
                fragment.getLifecycle(), fragmentList);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each class needs a public no-argument constructor and must be a Fragment subclass, or
        // the cast throws ClassCastException. A reflection failure is printed and null is
        // returned.
        Class fragmentClass = fragmentList.get(position);
        try {
            return (Fragment) fragmentClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

}
