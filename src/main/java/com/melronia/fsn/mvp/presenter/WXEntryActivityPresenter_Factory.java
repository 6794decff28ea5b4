/*
 * Builds a WXEntryActivityPresenter on request. get() constructs it from a BaseApi and a BaseView,
 * then sets four fields through WXEntryActivityPresenter_MembersInjector. All six providers are
 * kept from construction and read only inside get(), so every call draws fresh values and returns
 * a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BaseApi;
import app.mvp.contract.BaseView;

import javax.inject.Provider;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WXEntryActivityPresenter_Factory implements Factory<WXEntryActivityPresenter> {
  /**
   * Supplies the BaseApi passed as the first constructor argument.
   */
  private final Provider<BaseApi> baseApiProvider;

  private final Provider<BaseView> baseViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public WXEntryActivityPresenter_Factory(Provider<BaseApi> baseApiProvider,
      Provider<BaseView> baseViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.baseApiProvider = baseApiProvider;
    this.baseViewProvider = baseViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public WXEntryActivityPresenter get() {
    // The constructor must run before any setter, since the setters need the instance.
    WXEntryActivityPresenter instance = newInstance(baseApiProvider.get(), baseViewProvider.get());
    // Providers are read in this order: error handler, Application, AppConfig, CacheService. If
    // any throws, no presenter is returned.
    WXEntryActivityPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    WXEntryActivityPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The AppConfig goes into rootView.
    WXEntryActivityPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    WXEntryActivityPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static WXEntryActivityPresenter_Factory create(Provider<BaseApi> baseApiProvider,
      Provider<BaseView> baseViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    // Equivalent to the constructor; nothing is fetched until get().
    return new WXEntryActivityPresenter_Factory(baseApiProvider, baseViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs only the constructor, so errorHandler, application, rootView and appManager still need
   * injecting.
   */
  public static WXEntryActivityPresenter newInstance(BaseApi baseApi, BaseView baseView) {
    return new WXEntryActivityPresenter(baseApi, baseView);
  }
}
