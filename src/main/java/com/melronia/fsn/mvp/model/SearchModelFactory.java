/*
 * Hands out a SearchModel on each get() call. Each call takes a repository from the provider and
 * passes it through newInstance to the constructor.
 */
package com.melronia.fsn.mvp.model;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds SearchModel from the repository alone.
 */
public final class SearchModelFactory implements Factory<SearchModel> {
  private final Provider<ModelRepository> repositoryProvider;

  public SearchModelFactory(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchModel get() {
    // Each call asks the provider again and builds a fresh model; repository sharing is decided by
    // the provider.
    return newInstance(repositoryProvider.get());
  }

  public static SearchModelFactory create(Provider<ModelRepository> repositoryProvider) {
    return new SearchModelFactory(repositoryProvider);
  }

  public static SearchModel newInstance(ModelRepository repository) {
    return new SearchModel(repository);
  }
}
