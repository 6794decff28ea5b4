/*
 * Builds a LogoutPresenter on request. get() constructs it from a ConfigApi and a LoadingView,
 * then fills four fields via LogoutPresenter_MembersInjector. All six providers are held from
 * construction and read only in get(), so each call yields a new presenter with freshly fetched
 * dependencies.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.ConfigApi;
import app.mvp.contract.LoadingView;

import javax.inject.Provider;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  /**
   * Supplies the ConfigApi given as the first constructor argument.
   */
  private final Provider<ConfigApi> configApiProvider;

  private final Provider<LoadingView> loadingViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public LogoutPresenter_Factory(Provider<ConfigApi> configApiProvider,
      Provider<LoadingView> loadingViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.configApiProvider = configApiProvider;
    this.loadingViewProvider = loadingViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public LogoutPresenter get() {
    // The constructor must run before any field setter, since the setters need the instance.
    LogoutPresenter instance = newInstance(configApiProvider.get(), loadingViewProvider.get());
    // Fields are set in order: error handler, Application, AppConfig, CacheService. A throwing
    // provider aborts creation.
    LogoutPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    LogoutPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    LogoutPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    LogoutPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static LogoutPresenter_Factory create(Provider<ConfigApi> configApiProvider,
      Provider<LoadingView> loadingViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    // Only stores the providers; no values are fetched here.
    return new LogoutPresenter_Factory(configApiProvider, loadingViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs just the constructor; the four injected fields are left to the caller.
   */
  public static LogoutPresenter newInstance(ConfigApi configApi, LoadingView loadingView) {
    return new LogoutPresenter(configApi, loadingView);
  }
}
