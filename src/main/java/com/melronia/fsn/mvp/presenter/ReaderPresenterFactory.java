/*
 * Builds ReaderPresenter objects under Dagger's Factory contract. A PurchaseApi and a
 * BookDetailView2 from their providers go to the constructor through newInstance. Then the error
 * handler is fetched and set through ReaderPresenterInjector. Every get() queries all three
 * providers again.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BookDetailView2;
import app.mvp.contract.PurchaseApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReaderPresenterFactory implements Factory<ReaderPresenter> {
  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<BookDetailView2> bookDetailViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Only captures the providers; none is called until get().
   */
  public ReaderPresenterFactory(
      Provider<PurchaseApi> purchaseApiProvider,
      Provider<BookDetailView2> bookDetailViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.purchaseApiProvider = purchaseApiProvider;
    this.bookDetailViewProvider = bookDetailViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static ReaderPresenterFactory create(
      Provider<PurchaseApi> purchaseApiProvider,
      Provider<BookDetailView2> bookDetailViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new ReaderPresenterFactory(
        purchaseApiProvider, bookDetailViewProvider, errorHandlerProvider);
  }

  /**
   * Builds the presenter without its error handler, which stays unset until
   * ReaderPresenterInjector.injectErrorHandler is called.
   */
  public static ReaderPresenter newInstance(PurchaseApi model, BookDetailView2 rootView) {
    return new ReaderPresenter(model, rootView);
  }

  @Override
  public ReaderPresenter get() {
    // The handler is injected after construction because the injector writes into an existing
    // instance.
    ReaderPresenter instance =
        newInstance(purchaseApiProvider.get(), bookDetailViewProvider.get());
    ReaderPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
