/*
 * Builds WebViewPresenter objects under Dagger's Factory contract. The ReaderApi and NoticeView
 * providers feed the constructor through newInstance. The error handler, Application, AppConfig
 * and CacheService providers are then resolved and passed to WebViewPresenterMembersInjector's
 * static setters. The factory only stores providers, and each get() queries all six again, so
 * sharing between presenters depends on the providers.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.NoticeView;
import app.mvp.contract.ReaderApi;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
  private final Provider<ReaderApi> readerApiProvider;

  private final Provider<NoticeView> noticeViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> rootViewProvider;

  private final Provider<CacheService> appManagerProvider;

  /**
   * Stores providers only, so creating the factory resolves no dependency.
   */
  public WebViewPresenterFactory(
      Provider<ReaderApi> readerApiProvider,
      Provider<NoticeView> noticeViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppConfig> rootViewProvider,
      Provider<CacheService> appManagerProvider) {
    this.readerApiProvider = readerApiProvider;
    this.noticeViewProvider = noticeViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Static form of the constructor that takes the same six providers in the same order.
   */
  public static WebViewPresenterFactory create(
      Provider<ReaderApi> readerApiProvider,
      Provider<NoticeView> noticeViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppConfig> rootViewProvider,
      Provider<CacheService> appManagerProvider) {
    return new WebViewPresenterFactory(
        readerApiProvider,
        noticeViewProvider,
        errorHandlerProvider,
        applicationProvider,
        rootViewProvider,
        appManagerProvider);
  }

  /**
   * Builds the presenter with just its model and view. Its four extra fields stay unset until
   * injected.
   */
  public static WebViewPresenter newInstance(ReaderApi model, NoticeView rootView) {
    return new WebViewPresenter(model, rootView);
  }

  @Override
  public WebViewPresenter get() {
    // The instance has to exist before any field can be injected.
    WebViewPresenter instance = newInstance(readerApiProvider.get(), noticeViewProvider.get());
    // Four separate writes follow, and the instance is returned only after all four are done.
    WebViewPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WebViewPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    WebViewPresenterMembersInjector.injectRootView(instance, rootViewProvider.get());
    WebViewPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
