/*
 * Builds a GenderSettingPresenter on request. get() constructs it from a SimpleApi and a
 * SimpleView, then fills four fields through GenderSettingPresenter_MembersInjector. Providers are
 * kept from construction and read only inside get(), so each call yields a new presenter with
 * freshly fetched values.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.SimpleApi;
import app.mvp.contract.SimpleView;

import javax.inject.Provider;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GenderSettingPresenter_Factory implements Factory<GenderSettingPresenter> {
  /**
   * Feeds the SimpleApi passed as the first constructor argument.
   */
  private final Provider<SimpleApi> simpleApiProvider;

  private final Provider<SimpleView> simpleViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public GenderSettingPresenter_Factory(Provider<SimpleApi> simpleApiProvider,
      Provider<SimpleView> simpleViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.simpleApiProvider = simpleApiProvider;
    this.simpleViewProvider = simpleViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public GenderSettingPresenter get() {
    // Constructor arguments are fetched first because fields can only be set on an existing
    // object.
    GenderSettingPresenter instance = newInstance(simpleApiProvider.get(), simpleViewProvider.get());
    // Setters run in a fixed order: error handler, Application, AppConfig, CacheService. An
    // exception from any provider means no presenter is returned.
    GenderSettingPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    GenderSettingPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    GenderSettingPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    GenderSettingPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static GenderSettingPresenter_Factory create(
      Provider<SimpleApi> simpleApiProvider, Provider<SimpleView> simpleViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    // Only wraps the providers; no provider is called here.
    return new GenderSettingPresenter_Factory(simpleApiProvider, simpleViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Constructor step only. The four field-injected members are not set, so a direct caller must
   * set them itself.
   */
  public static GenderSettingPresenter newInstance(SimpleApi simpleApi,
      SimpleView simpleView) {
    return new GenderSettingPresenter(simpleApi, simpleView);
  }
}
