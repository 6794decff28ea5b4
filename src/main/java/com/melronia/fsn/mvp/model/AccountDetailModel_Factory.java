/*
 * Builds AccountDetailModel instances for Dagger. get() constructs the model from a
 * ModelRepository through newInstance, then passes it the Gson and Application values through
 * AccountDetailModelMembersInjector. create() is the static entry point that wraps the three
 * providers. The providers are read only when get() runs, so each get() call pulls values from
 * them and returns a new model.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.data.repository.ModelRepository;

public final class AccountDetailModel_Factory implements Factory<AccountDetailModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AccountDetailModel_Factory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountDetailModel get() {
    // Construction has to come first, because both injector calls below work on this instance; the
    // constructor itself therefore sees only the repository.
    AccountDetailModel instance = newInstance(repositoryProvider.get());
    AccountDetailModelMembersInjector.injectGson(instance, gsonProvider.get());
    AccountDetailModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AccountDetailModel_Factory create(
      Provider<ModelRepository> repositoryProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AccountDetailModel_Factory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static AccountDetailModel newInstance(ModelRepository repository) {
    return new AccountDetailModel(repository);
  }
}
