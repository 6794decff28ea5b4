/*
 * Builds BookshelfPresenter objects under Dagger's Factory contract. The constructor only stores
 * six providers. Each get() call pulls a model and a view to run the two-argument presenter
 * constructor through newInstance. It then pulls the error handler, Application, AppConfig and
 * CacheService and hands each one to BookshelfPresenterInjector, which writes it into the new
 * presenter's fields. Every get() queries every provider again, so whether presenters share
 * dependencies depends on how those providers are scoped.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.BookListModel;
import app.mvp.contract.BookshelfModule;

import android.app.Application;

import javax.inject.Provider;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookshelfPresenterFactory implements Factory<BookshelfPresenter> {
  private final Provider<BookListModel> bookListModelProvider;

  private final Provider<BookshelfModule> bookshelfModuleProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> bookViewProvider;

  private final Provider<CacheService> bookRepositoryProvider;

  /**
   * No provider is called here, so nothing is resolved until get() runs.
   */
  public BookshelfPresenterFactory(
      Provider<BookListModel> bookListModelProvider,
      Provider<BookshelfModule> bookshelfModuleProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppConfig> bookViewProvider,
      Provider<CacheService> bookRepositoryProvider) {
    this.bookListModelProvider = bookListModelProvider;
    this.bookshelfModuleProvider = bookshelfModuleProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.bookViewProvider = bookViewProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
  }

  /**
   * Static entry point that gives the same result as the constructor, taking the providers in the
   * same order.
   */
  public static BookshelfPresenterFactory create(
      Provider<BookListModel> bookListModelProvider,
      Provider<BookshelfModule> bookshelfModuleProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<AppConfig> bookViewProvider,
      Provider<CacheService> bookRepositoryProvider) {
    return new BookshelfPresenterFactory(
        bookListModelProvider,
        bookshelfModuleProvider,
        errorHandlerProvider,
        applicationProvider,
        bookViewProvider,
        bookRepositoryProvider);
  }

  /**
   * Runs only the constructor. A presenter built this way has its four injected fields still unset
   * unless the caller fills them through BookshelfPresenterInjector.
   */
  public static BookshelfPresenter newInstance(BookListModel model, BookshelfModule rootView) {
    return new BookshelfPresenter(model, rootView);
  }

  @Override
  public BookshelfPresenter get() {
    // Construction must come first because each injector call writes into an existing instance.
    BookshelfPresenter instance =
        newInstance(bookListModelProvider.get(), bookshelfModuleProvider.get());
    // The four field writes are independent of one another, and the presenter is returned only
    // after all of them are done.
    BookshelfPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BookshelfPresenterInjector.injectApplication(instance, applicationProvider.get());
    BookshelfPresenterInjector.injectBookView(instance, bookViewProvider.get());
    BookshelfPresenterInjector.injectBookRepository(
        instance, bookRepositoryProvider.get());
    return instance;
  }
}
