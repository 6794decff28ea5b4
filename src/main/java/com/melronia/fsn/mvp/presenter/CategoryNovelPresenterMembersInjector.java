/*
 * Stores the RxErrorHandler in CategoryNovelPresenter.mErrorHandler directly, which requires that
 * field to be non-private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CategoryNovelPresenterMembersInjector {
    public static void injectErrorHandler(CategoryNovelPresenter instance, RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }
}
