/*
 * Builds the dependency graph for WXPayEntryActivity. A Builder gathers an AppComponent and an
 * ActionView, build() verifies both, and initialize() links providers: repository, Gson and
 * Application from AppComponent produce a WXPayEntryModel, and that model together with the
 * ActionView, RxErrorHandler, Application, AppConfig and CacheService produces a
 * WXPayEntryPresenter. Model and presenter sit behind DoubleCheck, so each is made once per
 * component on first request; inject() gives the presenter to the activity through
 * ActivityInjector.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.mvp.contract.ActionView;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.WXPayEntryModel;
import com.melronia.fsn.mvp.model.WXPayEntryModelFactory;
import com.melronia.fsn.mvp.presenter.WXPayEntryPresenter;
import com.melronia.fsn.mvp.presenter.WXPayEntryPresenterFactory;
import com.fenvolor.bds.reader.wxapi.WXPayEntryActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WXPayEntryActivityComponent implements WXPayEntryComponent {
  private Provider<ModelRepository> repositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<WXPayEntryModel> modelProvider;

  private Provider<ActionView> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppConfig> dependencyProvider;

  private Provider<CacheService> modelSourceProvider;

  private Provider<WXPayEntryPresenter> presenterProvider;

  /**
   * Only Builder.build() calls this, after confirming both arguments are set.
   */
  private WXPayEntryActivityComponent(AppComponent appComponent, ActionView moduleParam) {
    initialize(appComponent, moduleParam);

  }

  public static WXPayEntryComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The steps run in dependency order: the model factory captures the providers created before it,
   * and bound references such as modelSourceProvider::get read their field when created, so moving
   * an assignment below its use throws NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final ActionView moduleParam) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Memoized: the first get() constructs the model, every later call returns it.
    this.modelProvider = DoubleCheck.provider(WXPayEntryModelFactory.create(repositoryProvider  , gsonProvider  , applicationProvider));

    // Returns, on each get(), the ActionView supplied through setModule.
    this.moduleProvider = InstanceFactory.create(moduleParam);
    // PresenterProvider gives the RxErrorHandler, RxErrorHandlerProvider the AppConfig, and
    // ModelProvider the CacheService, each read from AppComponent.
    this.errorHandlerProvider = new PresenterProvider(appComponent);
    this.dependencyProvider = new RxErrorHandlerProvider(appComponent);
    this.modelSourceProvider = new ModelProvider(appComponent);
    // Arguments follow the order model, ActionView, RxErrorHandler, Application, AppConfig,
    // CacheService; one presenter serves every activity injected through this component.
    this.presenterProvider = DoubleCheck.provider(WXPayEntryPresenterFactory.create(modelProvider::get  , moduleProvider::get  , errorHandlerProvider::get  , applicationProvider::get  , dependencyProvider::get  , modelSourceProvider::get));

  }

  @Override
  public void inject(WXPayEntryActivity activity) {
    injectWXPayEntryActivity(activity);

  }

  private WXPayEntryActivity injectWXPayEntryActivity(WXPayEntryActivity instance) {
    // Creating the presenter here also creates the model, so a null from an AppComponent accessor
    // is first reported here as NullPointerException.
    com.arms.base.ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements WXPayEntryComponent.Builder {
    private ActionView module;

    private AppComponent appComponent;

    @Override
    public WXPayEntryComponent build() {
      // Either setter missing makes this throw IllegalStateException, so both must be called
      // first.
      Preconditions.checkBuilderRequirement(module, ActionView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WXPayEntryActivityComponent(appComponent, module);
    }

    @Override
    public Builder setModule(ActionView module) {
      // Passing null throws NullPointerException straight away.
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
   * Every nested provider follows this pattern: it asks AppComponent on each get(), keeps no
   * result, and throws NullPointerException with the given message when the accessor returns null.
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
      // The repository comes from AppComponent.apiService().
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
