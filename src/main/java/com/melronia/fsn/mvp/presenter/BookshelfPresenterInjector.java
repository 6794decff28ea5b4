/*
 * Static setters that assign one dependency each to a BookshelfPresenter field.
 * BookshelfPresenterFactory.get() calls them right after construction. Each call overwrites the
 * field with whatever value is passed, null included.
 */
package com.melronia.fsn.mvp.presenter;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookshelfPresenterInjector {
  public static void injectBookRepository(
      BookshelfPresenter instance, CacheService bookRepository) {
    instance.bookRepository = bookRepository;
  }

  public static void injectApplication(BookshelfPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectBookView(BookshelfPresenter instance, AppConfig bookView) {
    instance.bookView = bookView;
  }

  public static void injectErrorHandler(BookshelfPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
