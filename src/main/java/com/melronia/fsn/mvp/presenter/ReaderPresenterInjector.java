/*
 * Assigns the given RxErrorHandler to a ReaderPresenter's errorHandler field, overwriting any
 * earlier value.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReaderPresenterInjector {
  public static void injectErrorHandler(ReaderPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
