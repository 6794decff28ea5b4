/*
 * Hands out a ReaderModel on each get() call. Each call fetches a repository from the provider and
 * hands it to the constructor through newInstance.
 */
package com.melronia.fsn.mvp.model;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ReaderModel from the repository alone.
 */
public final class ReaderModelFactory implements Factory<ReaderModel> {
  private final Provider<ModelRepository> repositoryProvider;

  public ReaderModelFactory(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReaderModel get() {
    // The provider is consulted on every call, so each call yields a distinct model; repository
    // sharing is up to the provider.
    return newInstance(repositoryProvider.get());
  }

  public static ReaderModelFactory create(Provider<ModelRepository> repositoryProvider) {
    return new ReaderModelFactory(repositoryProvider);
  }

  public static ReaderModel newInstance(ModelRepository repository) {
    return new ReaderModel(repository);
  }
}
