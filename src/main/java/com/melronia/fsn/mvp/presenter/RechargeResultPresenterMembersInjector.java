/*
 * Stores the RxErrorHandler in RechargeResultPresenter.mErrorHandler directly, which requires that
 * field to be non-private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargeResultPresenterMembersInjector {
    public static void injectErrorHandler(RechargeResultPresenter instance,
            RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }
}
