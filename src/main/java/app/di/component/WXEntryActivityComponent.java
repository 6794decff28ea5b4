/*
 * Builds the dependency graph for WXEntryActivity. The Builder collects an AppComponent and a
 * BaseView, build() checks both, and initialize() chains providers: repository, Gson and
 * Application from AppComponent feed a WXEntryActivityModel, and that model, the BaseView,
 * RxErrorHandler, Application, AppConfig and CacheService feed a WXEntryActivityPresenter.
 * DoubleCheck keeps one model and one presenter per component, made on first demand; inject()
 * hands the presenter to the activity via ActivityInjector.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.mvp.contract.BaseView;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.WXEntryActivityModel;
import com.melronia.fsn.mvp.model.WXEntryActivityModelFactory;
import com.melronia.fsn.mvp.presenter.WXEntryActivityPresenter;
import com.melronia.fsn.mvp.presenter.WXEntryActivityPresenter_Factory;
import com.fenvolor.bds.reader.wxapi.WXEntryActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WXEntryActivityComponent implements WXEntryComponent {
  private Provider<ModelRepository> repositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<WXEntryActivityModel> modelProvider;

  private Provider<BaseView> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppConfig> dependencyProvider;

  private Provider<CacheService> modelSourceProvider;

  private Provider<WXEntryActivityPresenter> presenterProvider;

  /**
   * Private: callers go through builder() and build(), which check both arguments first.
   */
  private WXEntryActivityComponent(AppComponent appComponent, BaseView moduleParam) {
    initialize(appComponent, moduleParam);

  }

  public static WXEntryComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order of these assignments matters: each provider must exist before the factory or bound
   * method reference that uses it, because a reference like dependencyProvider::get evaluates its
   * receiver at once and throws NullPointerException on null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final BaseView moduleParam) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // The model is created on the first get() from the three providers above and reused
    // afterwards.
    this.modelProvider = DoubleCheck.provider(WXEntryActivityModelFactory.create(repositoryProvider  , gsonProvider  , applicationProvider));

    // Always hands back the BaseView passed to setModule.
    this.moduleProvider = InstanceFactory.create(moduleParam);
    // Of the nested classes, PresenterProvider supplies RxErrorHandler, RxErrorHandlerProvider
    // supplies AppConfig and ModelProvider supplies CacheService.
    this.errorHandlerProvider = new PresenterProvider(appComponent);
    this.dependencyProvider = new RxErrorHandlerProvider(appComponent);
    this.modelSourceProvider = new ModelProvider(appComponent);
    // Argument order is model, BaseView, RxErrorHandler, Application, AppConfig, CacheService;
    // memoizing means every activity injected by this component receives one shared presenter.
    this.presenterProvider = DoubleCheck.provider(WXEntryActivityPresenter_Factory.create(modelProvider::get  , moduleProvider::get  , errorHandlerProvider::get  , applicationProvider::get  , dependencyProvider::get  , modelSourceProvider::get));

  }

  @Override
  public void inject(WXEntryActivity activity) {
    injectWXEntryActivity(activity);

  }

  private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
    // First use builds the presenter and the model behind it, so a null from any AppComponent
    // accessor fails here with NullPointerException.
    com.arms.base.ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements WXEntryComponent.Builder {
    private BaseView module;

    private AppComponent appComponent;

    @Override
    public WXEntryComponent build() {
      // A setter left uncalled makes checkBuilderRequirement throw IllegalStateException.
      Preconditions.checkBuilderRequirement(module, BaseView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WXEntryActivityComponent(appComponent, module);
    }

    @Override
    public Builder setModule(BaseView module) {
      // Null is refused at once with NullPointerException.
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
   * All six nested providers share one shape: store the AppComponent, call one accessor per get()
   * with no caching, and throw NullPointerException with the given message if it returns null.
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
      // ModelRepository comes from AppComponent.apiService().
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
