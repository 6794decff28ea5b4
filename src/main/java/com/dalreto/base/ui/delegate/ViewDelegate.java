/*
 * The base class for a part of a screen. attach records the container and its context, makes the
 * part's view through getLayoutId or getLayoutView, adds the view to the container and then runs
 * init. The part collects its request disposables in a composite that it creates on first use.
 * onDestroy clears that composite and destroys the child helpers held by ViewParentDelegate.
 * getContext only gives a value once attach has run, so inflation and activityFinish depend on
 * that order.
 */
package com.dalreto.base.ui.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreto.base.i.IRxDisManger;
import com.dalreto.base.ui.delegate.base.ChildDelegateHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A self-contained part of a screen: ViewDelegateHelper.build creates it, puts its layout into a
 * container and calls init; the host hands on onResume and onBackPressed, and unregistering the
 * host destroys it, which cancels the requests it added.
 */
public abstract class ViewDelegate extends ViewParentDelegate implements IRxDisManger {
    /** The part's own view (the inflated layout). */
    protected View mRootView;
    /** The same view, under the name the reader's parts use. */
    protected View mContentView;
    /** The context of the screen the part lives in. */
    protected Context mContextOnViewParentDelegate;
    /**
     * The container passed to attach, which getRootView returns; this is not the part's own view.
     */
    private ViewGroup container;
    /**
     * Stays null until the first addReqDisposable or setDisposables call; clear empties it but
     * keeps the same instance.
     */
    private CompositeDisposable disposables;

    /**
     * The layout of the part, or null when getLayoutView makes the view itself.
     */
    public Integer getLayoutId() {
        return null;
    }

    /**
     * Makes the part's view for the given container, without adding it.
     */
    public View getLayoutView(ViewGroup root) {
        Integer layoutId = getLayoutId();
        // Both null and 0 mean there is no layout; returning null makes attach skip addView, so a
        // subclass that overrides getLayoutView can build the view itself.
        if (layoutId == null || layoutId == 0) {
            return null;
        }
        // The container supplies layout params, but attachToRoot is false so that attach adds the
        // view itself; getContext is only set inside attach, so this runs from there.
        return LayoutInflater.from(getContext()).inflate(layoutId, root, false);
    }

    /**
     * Called by ViewDelegateHelper: shows the part's view in the container and runs init.
     */
    void attach(ViewGroup container, Bundle args) {
        this.container = container;
        // Has to be set before getLayoutView, because inflation reads getContext().
        this.mContextOnViewParentDelegate = container.getContext();
        View view = getLayoutView(container);
        mRootView = view;
        mContentView = view;
        if (view != null) {
            container.addView(view);
        }
        // Runs after the view is added, so findViewById already works inside init; args is null
        // when the three-argument build was used.
        init(args);
    }

    public void init(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /**
     * @return true when the part handled the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    public void applyTheme() {
    }

    /**
     * Cancels the part's requests and destroys its child helpers.
     */
    public void onDestroy() {
        // CompositeDisposable.clear cancels what was added but leaves the composite usable, so a
        // part that adds requests after this still has a place to collect them.
        clear();
        ChildDelegateHelper.childDelegateHelperDestroy(childDelegateHelpers);
    }

    /**
     * Closes the screen the part lives in.
     */
    public void activityFinish() {
        // Does nothing when the container's context is not an Activity itself.
        if (mContextOnViewParentDelegate instanceof Activity) {
            ((Activity) mContextOnViewParentDelegate).finish();
        }
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public ViewGroup getRootView() {
        return container;
    }

    @Override
    public Context getContext() {
        return mContextOnViewParentDelegate;
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void setDisposables(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void addReqDisposable(Disposable disposable) {
        // A null disposable is ignored, so callers can pass a subscription's result without
        // checking it.
        if (disposable == null) {
            return;
        }
        // The first request creates the composite, which means getDisposables returns null until
        // then.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void clear() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
