/*
 * Static setters that assign injected objects directly to TeenagersPresenter fields, with no
 * checks. Calling one again replaces the earlier value.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TeenagersPresenter_MembersInjector {
  public static void injectAuxHelper(TeenagersPresenter instance, CacheService cacheService) {
    // The CacheService is stored in the appManager field.
    instance.appManager = cacheService;
  }

  public static void injectApplication(TeenagersPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppConfig is stored in rootView.
   */
  public static void injectImageLoader(TeenagersPresenter instance, AppConfig cacheManager) {
    instance.rootView = cacheManager;
  }

  public static void injectErrorHandler(TeenagersPresenter instance, RxErrorHandler errorHandler) {
    // The RxErrorHandler goes into errorHandler.
    instance.errorHandler = errorHandler;
  }
}
