/*
 * Builds a MainPresenter from a BookApi and a ReaderView. The new instance and an RxErrorHandler
 * are then passed to MainPresenterInjector. Providers are read only inside get(), so each call
 * returns a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BookApi;
import app.mvp.contract.ReaderView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<BookApi> bookApiProvider;

  private final Provider<ReaderView> readerViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public MainPresenter_Factory(Provider<BookApi> bookApiProvider,
      Provider<ReaderView> readerViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.bookApiProvider = bookApiProvider;
    this.readerViewProvider = readerViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = newInstance(bookApiProvider.get(), readerViewProvider.get());
    // The RxErrorHandler setter is on MainPresenterInjector and is called only after the
    // constructor has produced the instance.
    MainPresenterInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(Provider<BookApi> bookApiProvider,
      Provider<ReaderView> readerViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    // Stores the providers without reading them.
    return new MainPresenter_Factory(bookApiProvider, readerViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Constructor step only; the error handler is not passed in here.
   */
  public static MainPresenter newInstance(BookApi bookApi, ReaderView readerView) {
    return new MainPresenter(bookApi, readerView);
  }
}
