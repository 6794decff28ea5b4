/*
 * Static setters that write each injected object straight into a WXEntryActivityPresenter field,
 * with no null check. A repeated call overwrites the earlier value.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WXEntryActivityPresenter_MembersInjector {
  public static void injectAuxHelper(WXEntryActivityPresenter instance, CacheService cacheService) {
    // The CacheService is kept in appManager.
    instance.appManager = cacheService;
  }

  public static void injectApplication(WXEntryActivityPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppConfig, passed as cacheManager, is stored in rootView.
   */
  public static void injectImageLoader(WXEntryActivityPresenter instance, AppConfig cacheManager) {
    instance.rootView = cacheManager;
  }

  public static void injectErrorHandler(WXEntryActivityPresenter instance,
      RxErrorHandler errorHandler) {
    // The RxErrorHandler is stored in errorHandler.
    instance.errorHandler = errorHandler;
  }
}
