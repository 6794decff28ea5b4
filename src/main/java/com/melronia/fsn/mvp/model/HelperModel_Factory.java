/*
 * Every get() queries the repository provider again and returns a new HelperModel; no fields are
 * injected afterwards, so get() and newInstance yield equivalent models.
 */
package com.melronia.fsn.mvp.model;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds HelperModel from the repository alone.
 */
public final class HelperModel_Factory implements Factory<HelperModel> {
  private final Provider<ModelRepository> repositoryProvider;

  public HelperModel_Factory(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HelperModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is obtained until get() runs.
   */
  public static HelperModel_Factory create(Provider<ModelRepository> repositoryProvider) {
    return new HelperModel_Factory(repositoryProvider);
  }

  public static HelperModel newInstance(ModelRepository repository) {
    return new HelperModel(repository);
  }
}
