/*
 * Hands out a new VerifyCodeModel on each get(). newInstance builds it from the repository alone.
 * The Gson and Application are then taken from their providers and set on the model's fields,
 * which are reachable because this class shares the package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds VerifyCodeModel: the repository goes to the constructor, then the Gson and Application
 * are set as fields.
 */
public final class VerifyCodeModelFactory implements Factory<VerifyCodeModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public VerifyCodeModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VerifyCodeModel get() {
    // The fresh model has null gson and application until the next two lines fill them, so the
    // constructor must not depend on those fields.
    VerifyCodeModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only stores the providers; each is first asked for a value when get() is called.
   */
  public static VerifyCodeModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new VerifyCodeModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  public static VerifyCodeModel newInstance(ModelRepository repository) {
    return new VerifyCodeModel(repository);
  }
}
