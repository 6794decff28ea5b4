package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.SimpleApi;
import app.mvp.contract.SimpleView;

import app.supply.ValueSupplier;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a GenderSettingPresenter from a SimpleApi and SimpleView, then sets four fields after
 * construction.
 */
public final class GenderSettingPresenter_Factory implements Factory<GenderSettingPresenter> {
  private final ValueSupplier<SimpleApi> simpleApiProvider;

  private final ValueSupplier<SimpleView> simpleViewProvider;

  private final ValueSupplier<RxErrorHandler> rxErrorHandlerProvider;

  private final ValueSupplier<Application> applicationProvider;

  private final ValueSupplier<AppConfig> appConfigProvider;

  private final ValueSupplier<CacheService> cacheServiceProvider;

  public GenderSettingPresenter_Factory(ValueSupplier<SimpleApi> simpleApiProvider,
      ValueSupplier<SimpleView> simpleViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    this.simpleApiProvider = simpleApiProvider;
    this.simpleViewProvider = simpleViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public GenderSettingPresenter get() {
    // The constructor receives only the api and view. The four fields below are assigned
    // afterwards.
    GenderSettingPresenter instance = newInstance(simpleApiProvider.get(), simpleViewProvider.get());
    // Fields are set in a fixed order: error handler, application, AppConfig, CacheService.
    GenderSettingPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    GenderSettingPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The AppConfig goes through injectImageLoader into mDataCache.
    GenderSettingPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    GenderSettingPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static GenderSettingPresenter_Factory create(
      ValueSupplier<SimpleApi> simpleApiProvider, ValueSupplier<SimpleView> simpleViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    return new GenderSettingPresenter_Factory(simpleApiProvider, simpleViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs the constructor only, so the injected fields remain unset.
   */
  public static GenderSettingPresenter newInstance(SimpleApi simpleApi,
      SimpleView simpleView) {
    return new GenderSettingPresenter(simpleApi, simpleView);
  }
}
