/*
 * Stores the RxErrorHandler in RechargePresenter.rxErrorHandler directly, so that field must not
 * be private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargePresenterMembersInjector {
    public static void injectErrorHandler(RechargePresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }
}
