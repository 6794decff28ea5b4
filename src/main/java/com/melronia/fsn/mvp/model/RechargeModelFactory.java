/*
 * Hands out a new RechargeModel on each get(). The repository goes through newInstance into the
 * constructor. Only afterwards are the Gson and Application fetched from their providers and
 * assigned to the model's fields, which this class can write because it is in the same package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds RechargeModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class RechargeModelFactory implements Factory<RechargeModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RechargeModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RechargeModel get() {
    // Until the next two lines run, gson and application on the new model are null, so the
    // constructor cannot depend on them.
    RechargeModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Stores the providers only; they are first asked for values when get() is called.
   */
  public static RechargeModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new RechargeModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static RechargeModel newInstance(ModelRepository repository) {
    return new RechargeModel(repository);
  }
}
