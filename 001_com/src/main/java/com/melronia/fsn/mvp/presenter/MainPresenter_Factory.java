package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BookApi;
import app.mvp.contract.ReaderView;

import app.supply.ValueSupplier;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a MainPresenter from a BookApi and ReaderView, then sets the error handler after
 * construction.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final ValueSupplier<BookApi> bookApiProvider;

  private final ValueSupplier<ReaderView> readerViewProvider;

  private final ValueSupplier<RxErrorHandler> rxErrorHandlerProvider;

  public MainPresenter_Factory(ValueSupplier<BookApi> bookApiProvider,
      ValueSupplier<ReaderView> readerViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider) {
    this.bookApiProvider = bookApiProvider;
    this.readerViewProvider = readerViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public MainPresenter get() {
    // The error handler is set only after the constructor returns.
    MainPresenter instance = newInstance(bookApiProvider.get(), readerViewProvider.get());
    // Injection goes through MainPresenterInjector, which has a different name from the
    // _MembersInjector classes used by the other factories.
    MainPresenterInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(ValueSupplier<BookApi> bookApiProvider,
      ValueSupplier<ReaderView> readerViewProvider,
      ValueSupplier<RxErrorHandler> rxErrorHandlerProvider) {
    return new MainPresenter_Factory(bookApiProvider, readerViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Runs the constructor only and leaves the error handler unset.
   */
  public static MainPresenter newInstance(BookApi bookApi, ReaderView readerView) {
    return new MainPresenter(bookApi, readerView);
  }
}
