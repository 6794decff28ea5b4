package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.AccountModel;
import app.mvp.contract.PlaceholderView;

import app.supply.ValueSupplier;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a GenderPresenter by constructor injection of the model and view, then sets four fields
 * afterwards.
 */
public final class GenderPresenter_Factory implements Factory<GenderPresenter> {
  private final ValueSupplier<AccountModel> genderModelProvider;

  private final ValueSupplier<PlaceholderView> placeholderViewProvider;

  private final ValueSupplier<RxErrorHandler> rxErrorHandlerProvider;

  private final ValueSupplier<Application> applicationProvider;

  private final ValueSupplier<AppConfig> appConfigProvider;

  private final ValueSupplier<CacheService> cacheServiceProvider;

  public GenderPresenter_Factory(
      ValueSupplier<AccountModel> genderModelProvider,
      ValueSupplier<PlaceholderView> placeholderViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    this.genderModelProvider = genderModelProvider;
    this.placeholderViewProvider = placeholderViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public GenderPresenter get() {
    // All four field injections run after the constructor returns, so none of those fields may be
    // used during construction.
    GenderPresenter instance = newInstance(genderModelProvider.get(), placeholderViewProvider.get());
    // The fields are assigned in this order: error handler, application, AppConfig, CacheService.
    // Each supplier's get() is called in that same order.
    GenderPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    GenderPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // injectImageLoader receives the AppConfig, despite its name, and stores it in mDataCache.
    GenderPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    // injectAuxHelper stores the CacheService in mAuxHelper.
    GenderPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static GenderPresenter_Factory create(
      ValueSupplier<AccountModel> genderModelProvider,
      ValueSupplier<PlaceholderView> placeholderViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider,
      ValueSupplier<Application> applicationProvider, ValueSupplier<AppConfig> appConfigProvider,
      ValueSupplier<CacheService> cacheServiceProvider) {
    return new GenderPresenter_Factory(genderModelProvider, placeholderViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs the constructor only, so the four injected fields stay unset until the factory's get()
   * assigns them.
   */
  public static GenderPresenter newInstance(AccountModel genderModel,
      PlaceholderView placeholderView) {
    return new GenderPresenter(genderModel, placeholderView);
  }
}
