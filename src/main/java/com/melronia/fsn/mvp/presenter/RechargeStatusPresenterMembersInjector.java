/*
 * Stores the RxErrorHandler in RechargeStatusPresenter.mErrorHandler directly, which requires that
 * field to be non-private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargeStatusPresenterMembersInjector {
    public static void injectErrorHandler(RechargeStatusPresenter instance,
            RxErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }
}
