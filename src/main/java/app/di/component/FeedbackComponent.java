/*
 * Provides a FeedbackActivity with a FeedbackPresenter assembled from an AppComponent and a
 * FeedbackModule instance. The builder validates and stores both, and the private constructor lays
 * out nine providers in dependency order. The model uses the repository, Gson and Application. The
 * presenter additionally takes the module, the error handler, Application, AppConfig and
 * CacheService. DoubleCheck makes the model and presenter lazy singletons per component, so
 * AppComponent is first queried when injectFeedbackActivity runs.
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.FeedbackModule;
import javax.inject.Provider;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.FeedbackModel;
import com.melronia.fsn.mvp.model.FeedbackModelFactory;
import com.melronia.fsn.mvp.presenter.FeedbackPresenter;
import com.melronia.fsn.mvp.presenter.FeedbackPresenterFactory;
import com.melronia.fsn.ui.activity.FeedbackActivity;
import app.core.di.component.AppComponent;
import app.core.base.loader.AppConfig;
import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackComponent implements FeedbackComponent2 {
  /**
   * The FeedbackModule from the builder, wrapped as a provider that returns the same instance on
   * every get().
   */
  private Provider<FeedbackModule> feedbackModule;

  private Provider<ModelRepository> appServiceProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppConfig> helperServiceProvider;

  private Provider<CacheService> preferenceServiceProvider;

  private Provider<FeedbackModel> modelProvider;

  private Provider<FeedbackPresenter> presenterProvider;

  public static Builder builder() {
    return new FeedbackComponentBuilder();
  }

  /**
   * presenterProvider.get() triggers the whole chain on first use: the model factory pulls
   * repository, Gson and Application, then the presenter factory pulls its remaining dependencies.
   * Later injections reuse the cached presenter.
   */
  private FeedbackActivity injectMembers(FeedbackActivity instance) {
    
  ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Each provider is assigned before the factory that consumes it. presenterProvider comes last
   * because modelProvider::get throws NullPointerException if modelProvider is unset when the
   * expression is evaluated.
   */
  private void initialize(final AppComponent appComponentParam, final FeedbackModule feedbackModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Only the first get() builds the FeedbackModel; afterwards the cached object is returned,
    // even across threads.
    this.modelProvider = DoubleCheck.provider(FeedbackModelFactory.create(appServiceProvider, gsonProvider, applicationProvider));
    this.feedbackModule = InstanceFactory.create(feedbackModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.helperServiceProvider = new HelperServiceProvider(appComponentParam);
    this.preferenceServiceProvider = new PreferenceServiceProvider(appComponentParam);
    // applicationProvider feeds both the model and the presenter. Its get() is not cached, so each
    // consumer queries AppComponent separately.
    this.presenterProvider = DoubleCheck.provider(FeedbackPresenterFactory.create(modelProvider::get, feedbackModule, rxErrorHandlerProvider, applicationProvider, helperServiceProvider, preferenceServiceProvider));
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    injectMembers(feedbackActivity);
  }

  private FeedbackComponent(AppComponent appComponentParam, FeedbackModule feedbackModuleParam) {
    initialize(appComponentParam, feedbackModuleParam);
  }
  /**
   * Each get() calls AppComponent again; caching happens only in the DoubleCheck wrappers
   * above.
   */
  private static class AppServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // A null repository from AppComponent fails here with NullPointerException and this message,
      // during the first model creation.
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HelperServiceProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    HelperServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceServiceProvider implements Provider<CacheService> {
    private final AppComponent appComponent;

    PreferenceServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheService get() {
      // The CacheService reaches only the presenter; a null result aborts the first injection.
      return Preconditions.checkNotNull(appComponent.cacheService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * build() throws IllegalStateException naming FeedbackModule or AppComponent if either was not
   * set. Setters reject null immediately and may overwrite an earlier value.
   */
  private static final class FeedbackComponentBuilder implements FeedbackComponent2.Builder {
    private FeedbackModule feedbackModule;

    private AppComponent appComponent;

    @Override
    public FeedbackComponent2 build() {
      Preconditions.checkBuilderRequirement(feedbackModule, FeedbackModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeedbackComponent(appComponent, feedbackModule);
    }

    @Override
    public FeedbackComponentBuilder setModule(FeedbackModule module) {
      this.feedbackModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FeedbackComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
