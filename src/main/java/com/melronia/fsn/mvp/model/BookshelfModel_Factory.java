/*
 * Each get() asks the repository provider again and returns a new BookshelfModel; with no fields
 * to inject, newInstance and get build the same thing.
 */
package com.melronia.fsn.mvp.model;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds BookshelfModel from the repository alone.
 */
public final class BookshelfModel_Factory implements Factory<BookshelfModel> {
  private final Provider<ModelRepository> repositoryProvider;

  public BookshelfModel_Factory(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BookshelfModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static entry point that wraps the provider; it does not call the provider until get() runs.
   */
  public static BookshelfModel_Factory create(Provider<ModelRepository> repositoryProvider) {
    return new BookshelfModel_Factory(repositoryProvider);
  }

  public static BookshelfModel newInstance(ModelRepository repository) {
    return new BookshelfModel(repository);
  }
}
