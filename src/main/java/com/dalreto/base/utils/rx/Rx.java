/*
 * Wraps RxAndroid's main-thread scheduler. scheduleDirect posts the action to the main looper
 * rather than running it inline, even when called from the main thread.
 */
package com.dalreto.base.utils.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Small Rx helpers.
 */
public final class Rx {

    private Rx() {
    }

    /**
     * Runs the action on the main thread.
     */
    public static void runOnUIThread(Runnable action) {
        AndroidSchedulers.mainThread().scheduleDirect(action);
    }
}
