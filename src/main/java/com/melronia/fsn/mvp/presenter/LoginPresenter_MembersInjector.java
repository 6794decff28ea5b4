/*
 * Static setters writing straight into LoginPresenter fields. The CacheService lands in dataCache,
 * the AppConfig in cacheManager and the error handler in rxErrorHandler.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_MembersInjector {
  public static void injectAuxHelper(LoginPresenter instance, CacheService cacheService) {
    instance.dataCache = cacheService;
  }

  public static void injectApplication(LoginPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppConfig argument is stored under the field name cacheManager.
   */
  public static void injectImageLoader(LoginPresenter instance, AppConfig cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }
}
