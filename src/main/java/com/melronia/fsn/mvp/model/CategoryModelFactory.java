/*
 * Builds a new CategoryModel on each get(), querying the repository provider every time; there are
 * no fields to inject afterwards.
 */
package com.melronia.fsn.mvp.model;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CategoryModel from the repository alone.
 */
public final class CategoryModelFactory implements Factory<CategoryModel> {
  private final Provider<ModelRepository> repositoryProvider;

  public CategoryModelFactory(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider; the repository is not requested until get() is called.
   */
  public static CategoryModelFactory create(Provider<ModelRepository> repositoryProvider) {
    return new CategoryModelFactory(repositoryProvider);
  }

  public static CategoryModel newInstance(ModelRepository repository) {
    return new CategoryModel(repository);
  }
}
