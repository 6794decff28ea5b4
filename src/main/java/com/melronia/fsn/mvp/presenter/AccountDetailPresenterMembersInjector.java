/*
 * Assigns an RxErrorHandler directly to AccountDetailPresenter.errorHandler, so that field must
 * not be private.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountDetailPresenterMembersInjector {
    public static void injectErrorHandler(AccountDetailPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
