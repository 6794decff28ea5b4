/*
 * Hands out a new RechargeRecordModel on every get(). newInstance passes the repository to the
 * constructor. The Gson and Application are then taken from their providers and written into the
 * model's fields, which this class reaches from the same package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds RechargeRecordModel: the repository goes to the constructor, then the Gson and
 * Application are set as fields.
 */
public final class RechargeRecordModelFactory implements Factory<RechargeRecordModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RechargeRecordModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RechargeRecordModel get() {
    // The constructor receives the repository alone; the gson and application fields remain null
    // until the assignments that follow, so construction code must not read them.
    RechargeRecordModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Keeps the three providers without calling them; values are requested only inside get().
   */
  public static RechargeRecordModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new RechargeRecordModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static RechargeRecordModel newInstance(ModelRepository repository) {
    return new RechargeRecordModel(repository);
  }
}
