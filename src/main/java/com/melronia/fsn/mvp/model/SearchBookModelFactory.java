/*
 * Hands out a SearchBookModel on each get() call. Each call pulls a repository from the provider
 * and passes it to the constructor through newInstance.
 */
package com.melronia.fsn.mvp.model;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SearchBookModel from the repository alone.
 */
public final class SearchBookModelFactory implements Factory<SearchBookModel> {
  private final Provider<ModelRepository> repositoryProvider;

  public SearchBookModelFactory(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchBookModel get() {
    // Because the provider is asked on every call, each get() returns a separate model; whether
    // they share one repository depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static SearchBookModelFactory create(Provider<ModelRepository> repositoryProvider) {
    return new SearchBookModelFactory(repositoryProvider);
  }

  public static SearchBookModel newInstance(ModelRepository repository) {
    return new SearchBookModel(repository);
  }
}
