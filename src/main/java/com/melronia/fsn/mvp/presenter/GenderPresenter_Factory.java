/*
 * Builds a GenderPresenter on request. get() calls the constructor with an AccountModel and a
 * PlaceholderView, then sets four more fields through GenderPresenter_MembersInjector from the
 * remaining providers. The six providers are stored at construction and only read inside get(), so
 * every call draws fresh values from them and returns a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.AccountModel;
import app.mvp.contract.PlaceholderView;

import javax.inject.Provider;

import app.core.base.loader.AppConfig;

import app.core.integration.CacheService;

import android.app.Application;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GenderPresenter_Factory implements Factory<GenderPresenter> {
  /**
   * Supplies the AccountModel that get() passes as the first constructor argument.
   */
  private final Provider<AccountModel> genderModelProvider;

  private final Provider<PlaceholderView> placeholderViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Its AppConfig ends up in the presenter's mDataCache field through injectImageLoader.
   */
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public GenderPresenter_Factory(
      Provider<AccountModel> genderModelProvider,
      Provider<PlaceholderView> placeholderViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.genderModelProvider = genderModelProvider;
    this.placeholderViewProvider = placeholderViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.appConfigProvider = appConfigProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public GenderPresenter get() {
    // The presenter has to exist before any field can be set, so the two constructor arguments are
    // fetched and used first.
    GenderPresenter instance = newInstance(genderModelProvider.get(), placeholderViewProvider.get());
    // The other providers are read one at a time in this order. If one throws, the partly filled
    // presenter is never returned.
    GenderPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    GenderPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    GenderPresenter_MembersInjector.injectImageLoader(instance, appConfigProvider.get());
    GenderPresenter_MembersInjector.injectAuxHelper(instance, cacheServiceProvider.get());
    return instance;
  }

  public static GenderPresenter_Factory create(
      Provider<AccountModel> genderModelProvider,
      Provider<PlaceholderView> placeholderViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppConfig> appConfigProvider,
      Provider<CacheService> cacheServiceProvider) {
    // Same as calling the constructor: the providers are only stored, so nothing is built until
    // get() runs.
    return new GenderPresenter_Factory(genderModelProvider, placeholderViewProvider, rxErrorHandlerProvider, applicationProvider, appConfigProvider, cacheServiceProvider);
  }

  /**
   * Runs only the constructor, so mErrorHandler, application, mDataCache and mAuxHelper are left
   * for the caller to set.
   */
  public static GenderPresenter newInstance(AccountModel genderModel,
      PlaceholderView placeholderView) {
    return new GenderPresenter(genderModel, placeholderView);
  }
}
