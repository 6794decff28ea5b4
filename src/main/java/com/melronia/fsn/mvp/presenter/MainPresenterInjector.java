/*
 * Writes the given RxErrorHandler into a MainPresenter's rxErrorHandler field, replacing any
 * earlier value.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterInjector {
  public static void injectErrorHandler(MainPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }
}
