package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.NoticeView;
import app.mvp.contract.ReaderApi;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import app.supply.ValueSupplier;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds WebViewPresenter: the model and view go to the constructor, and four more fields are
 * injected afterwards.
 */
public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
  private final ValueSupplier<ReaderApi> readerApiProvider;

  private final ValueSupplier<NoticeView> noticeViewProvider;

  private final ValueSupplier<RxErrorHandler> errorHandlerProvider;

  private final ValueSupplier<Application> applicationProvider;

  /**
   * Supplies the AppConfig kept in the presenter's rootView field, separate from the NoticeView.
   */
  private final ValueSupplier<AppConfig> rootViewProvider;

  private final ValueSupplier<CacheService> appManagerProvider;

  public WebViewPresenterFactory(
      ValueSupplier<ReaderApi> readerApiProvider,
      ValueSupplier<NoticeView> noticeViewProvider,
      ValueSupplier<RxErrorHandler> errorHandlerProvider,
      ValueSupplier<Application> applicationProvider,
      ValueSupplier<AppConfig> rootViewProvider,
      ValueSupplier<CacheService> appManagerProvider) {
    this.readerApiProvider = readerApiProvider;
    this.noticeViewProvider = noticeViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the argument order must match it.
   */
  public static WebViewPresenterFactory create(
      ValueSupplier<ReaderApi> readerApiProvider,
      ValueSupplier<NoticeView> noticeViewProvider,
      ValueSupplier<RxErrorHandler> errorHandlerProvider,
      ValueSupplier<Application> applicationProvider,
      ValueSupplier<AppConfig> rootViewProvider,
      ValueSupplier<CacheService> appManagerProvider) {
    return new WebViewPresenterFactory(
        readerApiProvider,
        noticeViewProvider,
        errorHandlerProvider,
        applicationProvider,
        rootViewProvider,
        appManagerProvider);
  }

  /**
   * Constructs without field injection; the injected fields stay null until they are set.
   */
  public static WebViewPresenter newInstance(ReaderApi model, NoticeView rootView) {
    return new WebViewPresenter(model, rootView);
  }

  /**
   * Each call reads every supplier again and returns a new presenter.
   */
  @Override
  public WebViewPresenter get() {
    WebViewPresenter instance = newInstance(readerApiProvider.get(), noticeViewProvider.get());
    // Injection runs after construction, so the constructor never sees these fields.
    WebViewPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WebViewPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    WebViewPresenterMembersInjector.injectRootView(instance, rootViewProvider.get());
    WebViewPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
