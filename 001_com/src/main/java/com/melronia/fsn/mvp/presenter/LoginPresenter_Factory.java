package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.SmsApi;
import app.mvp.contract.UserView;

import app.supply.ValueSupplier;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a LoginPresenter from an SmsApi and a UserView, then sets four fields after construction.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final ValueSupplier<SmsApi> smsApiProvider;

  private final ValueSupplier<UserView> userViewProvider;

  private final ValueSupplier<RxErrorHandler> rxErrorHandlerProvider;

  private final ValueSupplier<Application> applicationProvider;

  private final ValueSupplier<AppConfig> appConfigProvider;

  private final ValueSupplier<CacheService> cacheServiceProvider;

  public LoginPresenter_Factory(ValueSupplier<SmsApi> smsApiProvider,
      ValueSupplier<UserView> userViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    this.smsApiProvider = smsApiProvider;
    this.userViewProvider = userViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // None of the injected fields exist yet while the constructor runs.
    LoginPresenter instance = newInstance(smsApiProvider.get(), userViewProvider.get());
    // The order is error handler, application, AppConfig, CacheService. Each supplier's get() is
    // called once per presenter.
    LoginPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    LoginPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The AppConfig lands in cacheManager and the CacheService lands in dataCache. The field names
    // here differ from the other presenters.
    LoginPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    LoginPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(ValueSupplier<SmsApi> smsApiProvider,
      ValueSupplier<UserView> userViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    return new LoginPresenter_Factory(smsApiProvider, userViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs the constructor only and leaves the injected fields unset.
   */
  public static LoginPresenter newInstance(SmsApi smsApi, UserView userView) {
    return new LoginPresenter(smsApi, userView);
  }
}
