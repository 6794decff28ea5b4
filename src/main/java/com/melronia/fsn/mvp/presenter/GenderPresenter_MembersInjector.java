/*
 * Static setters that each write one injected object straight into a GenderPresenter field,
 * without any check. Calling a setter again replaces the earlier value.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GenderPresenter_MembersInjector {
  public static void injectAuxHelper(GenderPresenter instance, CacheService cacheService) {
    instance.mAuxHelper = cacheService;
  }

  public static void injectApplication(GenderPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppConfig, passed as cacheManager, is stored in mDataCache.
   */
  public static void injectImageLoader(GenderPresenter instance, AppConfig cacheManager) {
    instance.mDataCache = cacheManager;
  }

  public static void injectErrorHandler(GenderPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
