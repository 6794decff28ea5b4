/*
 * Builds a new FeedbackModel on every get(), asking each provider again rather than caching. It
 * assigns the model's package-visible fields directly, so it must live in the model's package.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import app.data.repository.ModelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds FeedbackModel: the repository goes to the constructor, then the Gson and Application are
 * set as fields.
 */
public final class FeedbackModelFactory implements Factory<FeedbackModel> {
  private final Provider<ModelRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedbackModelFactory(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeedbackModel get() {
    // Assignment follows construction, so gson and application are null inside the FeedbackModel
    // constructor.
    FeedbackModel instance = newInstance(repositoryProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Stores the three providers only; none is resolved until get() runs.
   */
  public static FeedbackModelFactory create(Provider<ModelRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new FeedbackModelFactory(repositoryProvider, gsonProvider, applicationProvider);
  }

  /**
   * Skips field setup, so the returned model has null gson and application.
   */
  public static FeedbackModel newInstance(ModelRepository repository) {
    return new FeedbackModel(repository);
  }
}
