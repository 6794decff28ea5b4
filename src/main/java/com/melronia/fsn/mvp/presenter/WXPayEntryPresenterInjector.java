/*
 * Static setters that write each of WXPayEntryPresenter's four extra dependencies into its
 * package-visible field. Each call replaces the current value with the argument, null included.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WXPayEntryPresenterInjector {
  public static void injectCacheService(WXPayEntryPresenter instance, CacheService appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(WXPayEntryPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppConfig is stored in the presenter's rootView field, which is separate from the view
   * passed to its constructor.
   */
  public static void injectAppConfig(WXPayEntryPresenter instance, AppConfig rootView) {
    instance.rootView = rootView;
  }

  public static void injectErrorHandler(
      WXPayEntryPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
