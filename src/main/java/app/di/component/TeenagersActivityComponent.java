/*
 * Builds the dependency graph for TeenagersActivity. The Builder collects an AppComponent and a
 * TeenagersModule, build() checks both, and initialize() chains providers: app-wide objects read
 * from AppComponent feed a TeenagersModel, and that model, the module and more app-wide objects
 * feed a TeenagersPresenter. Model and presenter are wrapped in DoubleCheck, so one component
 * creates at most one of each, on first demand. inject() passes that presenter to the activity
 * through ActivityInjector.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.mvp.contract.TeenagersModule;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.TeenagersModel;
import com.melronia.fsn.mvp.model.TeenagersModelFactory;
import com.melronia.fsn.mvp.presenter.TeenagersPresenter;
import com.melronia.fsn.mvp.presenter.TeenagersPresenter_Factory;
import com.melronia.fsn.ui.activity.teenager.TeenagersActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TeenagersActivityComponent implements TeenagersComponent {
  private Provider<ModelRepository> repositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<TeenagersModel> modelProvider;

  private Provider<TeenagersModule> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppConfig> dependencyProvider;

  private Provider<CacheService> modelSourceProvider;

  private Provider<TeenagersPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected missing
   * arguments.
   */
  private TeenagersActivityComponent(AppComponent appComponent, TeenagersModule moduleParam) {
    initialize(appComponent, moduleParam);

  }

  public static TeenagersComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: the model factory receives the three providers above as values, and
   * each bound reference such as modelProvider::get reads its field at once, so a field not yet
   * assigned would throw NullPointerException here instead of resolving later.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final TeenagersModule moduleParam) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // The first get() builds the model from the repository, Gson and Application providers; later
    // calls return that same instance.
    this.modelProvider = DoubleCheck.provider(TeenagersModelFactory.create(repositoryProvider  , gsonProvider  , applicationProvider));

    // Every get() returns the module object handed to the builder.
    this.moduleProvider = InstanceFactory.create(moduleParam);
    // PresenterProvider yields the RxErrorHandler, RxErrorHandlerProvider the AppConfig and
    // ModelProvider the CacheService; the six presenter arguments below go in the order model,
    // module, RxErrorHandler, Application, AppConfig, CacheService.
    this.errorHandlerProvider = new PresenterProvider(appComponent);
    this.dependencyProvider = new RxErrorHandlerProvider(appComponent);
    this.modelSourceProvider = new ModelProvider(appComponent);
    // Memoized as well, so injecting a second activity through the same component gives it the
    // same presenter and model.
    this.presenterProvider = DoubleCheck.provider(TeenagersPresenter_Factory.create(modelProvider::get  , moduleProvider::get  , errorHandlerProvider::get  , applicationProvider::get  , dependencyProvider::get  , modelSourceProvider::get));

  }

  @Override
  public void inject(TeenagersActivity activity) {
    injectTeenagersActivity(activity);

  }

  private TeenagersActivity injectTeenagersActivity(TeenagersActivity instance) {
    // The first call here creates the presenter and, through it, the model; a null from any
    // AppComponent accessor surfaces at this point as NullPointerException.
    com.arms.base.ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements TeenagersComponent.Builder {
    private TeenagersModule module;

    private AppComponent appComponent;

    @Override
    public TeenagersComponent build() {
      // checkBuilderRequirement throws IllegalStateException if a setter was never called, so both
      // setters must run before build().
      Preconditions.checkBuilderRequirement(module, TeenagersModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TeenagersActivityComponent(appComponent, module);
    }

    @Override
    public Builder setModule(TeenagersModule module) {
      // A null module fails here with NullPointerException rather than at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Like each nested provider, it holds the AppComponent and calls its accessor on every get()
   * without caching; a null result throws NullPointerException with the message given.
   */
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

  private static class ModelProvider implements Provider<CacheService> {
    private final AppComponent appComponent;

    ModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheService get() {
      return Preconditions.checkNotNull(appComponent.cacheService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PresenterProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    PresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // ModelRepository is taken from AppComponent.apiService().
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
