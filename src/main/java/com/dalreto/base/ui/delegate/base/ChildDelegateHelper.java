/*
 * Helpers that attach to a ViewParentDelegate are created by reflection, bound to that parent and
 * then initialised. Their view lookups, container and context all come through the parent. The
 * build step sets the parent before calling init, so findView overrides can already resolve views.
 * Destroying a helper asks its parent to remove it. The static methods spread destroy and
 * back-press handling across a list of helpers.
 */
package com.dalreto.base.ui.delegate.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalreto.base.ui.delegate.ViewParentDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract  class ChildDelegateHelper<T extends ViewParentDelegate> {

    protected Context childDelegateHelperContext;
    T viewParentDelegate;

    /**
     * cls must have a public no-argument constructor. Any exception thrown while creating, binding
     * or initialising is printed, and null is returned.
     */
    public static <T extends ChildDelegateHelper, K extends ViewParentDelegate> T childDelegateHelperBuild(K delegate, Class<T> cls) {
        try {
            T helper = cls.newInstance();
            helper.setViewParentDelegate(delegate);
            helper.init();
            return helper;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void childDelegateHelperDestroy(List<? extends ChildDelegateHelper> list) {
        if (list != null) {
            // The loop runs over a copy, so destroy calls that change the passed list cannot
            // disturb it. The list is emptied afterwards.
            for (ChildDelegateHelper childDelegateHelper : new ArrayList<>(list)) {
                if (childDelegateHelper != null) {
                    childDelegateHelper.destroy();
                }
            }
            list.clear();
        }
    }

    public static boolean childOnBackPressed(List<? extends ChildDelegateHelper> list) {
        if (list != null) {
            // Helpers are asked in list order, and the first one that returns true ends the
            // search. A null list, or a list where no helper takes the event, gives false.
            for (ChildDelegateHelper childDelegateHelper : list) {
                if (childDelegateHelper != null && childDelegateHelper.onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void destroy() {
        destroyByDelegate();
    }

    public void destroyByDelegate(ChildDelegateHelper child) {
        if (child != null) {
            ViewParentDelegate parentDelegate = child.viewParentDelegate;
            if (parentDelegate != null) {
                parentDelegate.removeChildDelegateHelper(child);
            }
        }
    }

    public <T extends View> T findViewById(int i) {
        return viewParentDelegate.findViewById(i);
    }

    public void findView() {
    }

    public ViewGroup getContainer() {
        return getViewParentDelegate().getRootView();
    }

    public Context getContext() {
        return viewParentDelegate.getContext();
    }

    public T getViewParentDelegate() {
        return viewParentDelegate;
    }

    public void init() {
        findView();
    }

    public boolean onBackPressed() {
        return false;
    }

    public void setViewParentDelegate(T parentDelegate) {
        this.viewParentDelegate = parentDelegate;
        // The parent and its content view must both be non-null. This context is taken from the
        // content view, not from getContext().
        this.childDelegateHelperContext = parentDelegate.getContentView().getContext();
    }

    public void destroyByDelegate() {
        destroyByDelegate(this);
    }
}
