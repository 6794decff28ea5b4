/*
 * Stores the RxErrorHandler in RechargeRecordPresenter.rxErrorHandler directly, so that field must
 * be non-private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargeRecordPresenterMembersInjector {
    public static void injectErrorHandler(RechargeRecordPresenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }
}
