/*
 * Stores the RxErrorHandler in RecommendPresenter.mErrorHandler directly, so that field must be
 * non-private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RecommendPresenterMembersInjector {
    public static void injectErrorHandler(RecommendPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }
}
