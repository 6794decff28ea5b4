package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.ConfigApi;
import app.mvp.contract.LoadingView;

import app.supply.ValueSupplier;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a LogoutPresenter from a ConfigApi and LoadingView, then sets four fields after
 * construction.
 */
public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  private final ValueSupplier<ConfigApi> configApiProvider;

  private final ValueSupplier<LoadingView> loadingViewProvider;

  private final ValueSupplier<RxErrorHandler> rxErrorHandlerProvider;

  private final ValueSupplier<Application> applicationProvider;

  private final ValueSupplier<AppConfig> appConfigProvider;

  private final ValueSupplier<CacheService> cacheServiceProvider;

  public LogoutPresenter_Factory(ValueSupplier<ConfigApi> configApiProvider,
      ValueSupplier<LoadingView> loadingViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    this.configApiProvider = configApiProvider;
    this.loadingViewProvider = loadingViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public LogoutPresenter get() {
    // The injected fields are not available while the constructor runs.
    LogoutPresenter instance = newInstance(configApiProvider.get(), loadingViewProvider.get());
    // The order is error handler, application, AppConfig, CacheService.
    LogoutPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    LogoutPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The AppConfig lands in dataCache and the CacheService lands in cacheManager. This is the
    // reverse of LoginPresenter's mapping.
    LogoutPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    LogoutPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static LogoutPresenter_Factory create(ValueSupplier<ConfigApi> configApiProvider,
      ValueSupplier<LoadingView> loadingViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    return new LogoutPresenter_Factory(configApiProvider, loadingViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs the constructor only and leaves the injected fields unset.
   */
  public static LogoutPresenter newInstance(ConfigApi configApi, LoadingView loadingView) {
    return new LogoutPresenter(configApi, loadingView);
  }
}
