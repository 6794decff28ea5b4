/*
 * Stores the RxErrorHandler in CategoryPresenter.mErrorHandler directly, so that field must be
 * non-private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CategoryPresenterMembersInjector {
    public static void injectErrorHandler(CategoryPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }
}
