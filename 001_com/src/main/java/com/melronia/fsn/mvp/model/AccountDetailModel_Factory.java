package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.supply.ValueSupplier;
import dagger.internal.Factory;
import app.data.repository.ModelRepository;

/**
 * Builds AccountDetailModel: the repository goes to the constructor and the Gson and Application
 * are set afterwards as fields.
 */
public final class AccountDetailModel_Factory implements Factory<AccountDetailModel> {
  private final ValueSupplier<ModelRepository> repositoryProvider;

  private final ValueSupplier<Gson> gsonProvider;

  private final ValueSupplier<Application> applicationProvider;

  public AccountDetailModel_Factory(ValueSupplier<ModelRepository> repositoryProvider,
      ValueSupplier<Gson> gsonProvider, ValueSupplier<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountDetailModel get() {
    // The instance must exist before the field injection below, so construction always comes
    // first.
    AccountDetailModel instance = newInstance(repositoryProvider.get());
    // Each get() asks the suppliers again, so whether the Gson and Application are shared depends
    // on those suppliers.
    AccountDetailModelMembersInjector.injectGson(instance, gsonProvider.get());
    AccountDetailModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AccountDetailModel_Factory create(
      ValueSupplier<ModelRepository> repositoryProvider, ValueSupplier<Gson> gsonProvider,
      ValueSupplier<Application> applicationProvider) {
    return new AccountDetailModel_Factory(repositoryProvider, gsonProvider, applicationProvider);
  }

  /**
   * Construction without the field injection; a model made this way has its gson and application
   * unset until they are injected.
   */
  public static AccountDetailModel newInstance(ModelRepository repository) {
    return new AccountDetailModel(repository);
  }
}
