/*
 * Builds a LoginPresenter on request. get() constructs it from an SmsApi and a UserView, then sets
 * four fields through LoginPresenter_MembersInjector. The six providers are stored up front and
 * read only inside get(), so every call draws fresh values and returns a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.SmsApi;
import app.mvp.contract.UserView;

import javax.inject.Provider;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Feeds the SmsApi passed as the first constructor argument.
   */
  private final Provider<SmsApi> smsApiProvider;

  private final Provider<UserView> userViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public LoginPresenter_Factory(Provider<SmsApi> smsApiProvider,
      Provider<UserView> userViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.smsApiProvider = smsApiProvider;
    this.userViewProvider = userViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // Constructor arguments come first, since the setters below need an existing instance.
    LoginPresenter instance = newInstance(smsApiProvider.get(), userViewProvider.get());
    // Providers are read in this order. If one throws, no presenter is returned.
    LoginPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    LoginPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    LoginPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<SmsApi> smsApiProvider,
      Provider<UserView> userViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    // Equivalent to the constructor; nothing is fetched yet.
    return new LoginPresenter_Factory(smsApiProvider, userViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Constructor only. The error handler, Application, AppConfig and CacheService fields stay unset
   * until the caller injects them.
   */
  public static LoginPresenter newInstance(SmsApi smsApi, UserView userView) {
    return new LoginPresenter(smsApi, userView);
  }
}
