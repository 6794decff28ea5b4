/*
 * The abstract base for screen parts. It declares access to the part's view, its container and its
 * context, and holds the list of child helpers that a subclass destroys with the part.
 */
package com.dalreto.base.ui.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalreto.base.ui.delegate.base.ChildDelegateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of a screen that owns a view inside a container and may carry child helpers.
 */
public abstract class ViewParentDelegate {
    /**
     * Subclasses add to this list; ViewDelegate.onDestroy hands the whole list to
     * ChildDelegateHelper.childDelegateHelperDestroy.
     */
    protected final List<ChildDelegateHelper> childDelegateHelpers = new ArrayList<>();

    /**
     * The part's own view.
     */
    public abstract View getContentView();

    /**
     * The container the part's view was put in.
     */
    public abstract ViewGroup getRootView();

    public abstract Context getContext();

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View contentView = getContentView();
        // Searches only the part's own view, not the container, and returns null while the part
        // has no view.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public void removeChildDelegateHelper(ChildDelegateHelper child) {
        // Removes the first entry that equals the given helper; the call does nothing if the
        // helper is absent.
        childDelegateHelpers.remove(child);
    }
}
