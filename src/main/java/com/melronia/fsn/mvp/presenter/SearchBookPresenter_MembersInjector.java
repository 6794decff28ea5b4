/*
 * The single setter writes the RxErrorHandler into mErrorHandler, replacing any earlier value.
 */
package com.melronia.fsn.mvp.presenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchBookPresenter_MembersInjector {
  public static void injectErrorHandler(SearchBookPresenter instance,
      RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
