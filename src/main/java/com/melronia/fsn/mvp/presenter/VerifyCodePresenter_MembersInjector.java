/*
 * The single setter stores an RxErrorHandler in errorHandler, replacing any earlier value.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VerifyCodePresenter_MembersInjector {
  public static void injectErrorHandler(VerifyCodePresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
