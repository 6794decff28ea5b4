/*
 * Static setters that assign injected objects directly to GenderSettingPresenter fields, with no
 * null check. A repeated call overwrites the previous value.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GenderSettingPresenter_MembersInjector {
  public static void injectAuxHelper(GenderSettingPresenter instance, CacheService cacheService) {
    instance.mAuxHelper = cacheService;
  }

  public static void injectApplication(GenderSettingPresenter instance, Application application) {
    instance.application = application;
  }

  /**
   * The AppConfig, named cacheManager here, goes into mDataCache.
   */
  public static void injectImageLoader(GenderSettingPresenter instance, AppConfig cacheManager) {
    instance.mDataCache = cacheManager;
  }

  public static void injectErrorHandler(GenderSettingPresenter instance,
      RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }
}
