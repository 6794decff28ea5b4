/*
 * Stores the RxErrorHandler in DailySignPresenter.mErrorHandler directly, so that field must be
 * non-private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DailySignPresenterMembersInjector {
    public static void injectErrorHandler(DailySignPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }
}
