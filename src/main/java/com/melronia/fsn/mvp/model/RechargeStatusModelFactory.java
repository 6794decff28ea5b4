/*
 * Hands out a new RechargeStatusModel on each get(). The constructor receives the repository
 * through newInstance. Only then are the Gson and Application providers asked, and their values
 * are stored in the model's fields, which this class can set because it shares the package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds RechargeStatusModel: the repository goes to the constructor, then the Gson and
 * Application are set as fields.
 */
public final class RechargeStatusModelFactory implements Factory<RechargeStatusModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RechargeStatusModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RechargeStatusModel get() {
    // Right after construction the model has its repository but null gson and application; the
    // next two lines complete it, so the constructor must not use those fields.
    RechargeStatusModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only holds on to the providers; no provider is called until get() asks for a model.
   */
  public static RechargeStatusModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new RechargeStatusModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static RechargeStatusModel newInstance(ModelRepository repository) {
    return new RechargeStatusModel(repository);
  }
}
