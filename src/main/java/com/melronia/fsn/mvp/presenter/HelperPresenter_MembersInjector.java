/*
 * The only setter here stores an RxErrorHandler in mErrorHandler, replacing any earlier value.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HelperPresenter_MembersInjector {
  public static void injectErrorHandler(HelperPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
