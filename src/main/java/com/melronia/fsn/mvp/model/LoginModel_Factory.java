/*
 * Hands out a LoginModel on each get() call. Each call asks the repository provider for a
 * repository and passes it through newInstance to the constructor.
 */
package com.melronia.fsn.mvp.model;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds LoginModel from the repository alone.
 */
public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<ModelRepository> repositoryProvider;

  public LoginModel_Factory(Provider<ModelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginModel get() {
    // The provider is asked again on every call, so every get() returns a new model; whether the
    // repository is shared depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static LoginModel_Factory create(Provider<ModelRepository> repositoryProvider) {
    return new LoginModel_Factory(repositoryProvider);
  }

  public static LoginModel newInstance(ModelRepository repository) {
    return new LoginModel(repository);
  }
}
