/*
 * Static setters assigning injected objects directly to LogoutPresenter fields. The CacheService
 * goes to cacheManager, the AppConfig to dataCache and the error handler to rxErrorHandler.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogoutPresenter_MembersInjector {
  public static void injectAuxHelper(LogoutPresenter instance, CacheService cacheService) {
    instance.cacheManager = cacheService;
  }

  public static void injectApplication(LogoutPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppConfig argument is stored in dataCache.
   */
  public static void injectImageLoader(LogoutPresenter instance, AppConfig cacheManager) {
    instance.dataCache = cacheManager;
  }

  public static void injectErrorHandler(LogoutPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }
}
