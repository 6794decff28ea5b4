/*
 * Builds the dependency graph for WebViewActivity. The Builder takes an AppComponent and a
 * NoticeView, build() checks that both were given, and initialize() connects providers:
 * repository, Gson and Application from AppComponent create a WebViewModel, and that model plus
 * the NoticeView, RxErrorHandler, Application, AppConfig and CacheService create a
 * WebViewPresenter. DoubleCheck limits each component to one model and one presenter, built when
 * first asked for; inject() sets that presenter on the activity via ActivityInjector.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.mvp.contract.NoticeView;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.WebViewModel;
import com.melronia.fsn.mvp.model.WebViewModelFactory;
import com.melronia.fsn.mvp.presenter.WebViewPresenter;
import com.melronia.fsn.mvp.presenter.WebViewPresenterFactory;
import com.melronia.fsn.ui.activity.WebViewActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WebViewActivityComponent implements WebViewComponent {
  private Provider<ModelRepository> repositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<WebViewModel> modelProvider;

  private Provider<NoticeView> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppConfig> dependencyProvider;

  private Provider<CacheService> modelSourceProvider;

  private Provider<WebViewPresenter> presenterProvider;

  /**
   * Private; the only route in is Builder.build(), which validates both arguments beforehand.
   */
  private WebViewActivityComponent(AppComponent appComponent, NoticeView moduleParam) {
    initialize(appComponent, moduleParam);

  }

  public static WebViewComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Keep this order: factories receive providers assigned earlier, and each bound reference like
   * errorHandlerProvider::get dereferences its field as it is created, so a provider still null at
   * that step throws NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final NoticeView moduleParam) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // On the first get() the model is built from repository, Gson and Application; afterwards the
    // same object is returned.
    this.modelProvider = DoubleCheck.provider(WebViewModelFactory.create(repositoryProvider  , gsonProvider  , applicationProvider));

    // Each get() yields the NoticeView set on the builder.
    this.moduleProvider = InstanceFactory.create(moduleParam);
    // Nested PresenterProvider returns the RxErrorHandler, RxErrorHandlerProvider the AppConfig
    // and ModelProvider the CacheService.
    this.errorHandlerProvider = new PresenterProvider(appComponent);
    this.dependencyProvider = new RxErrorHandlerProvider(appComponent);
    this.modelSourceProvider = new ModelProvider(appComponent);
    // Argument order: model, NoticeView, RxErrorHandler, Application, AppConfig, CacheService;
    // memoizing makes all activities injected by this component share one presenter.
    this.presenterProvider = DoubleCheck.provider(WebViewPresenterFactory.create(modelProvider::get  , moduleProvider::get  , errorHandlerProvider::get  , applicationProvider::get  , dependencyProvider::get  , modelSourceProvider::get));

  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);

  }

  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    // The presenter and its model are created on the first call; a null from any AppComponent
    // accessor shows up here as NullPointerException.
    com.arms.base.ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements WebViewComponent.Builder {
    private NoticeView module;

    private AppComponent appComponent;

    @Override
    public WebViewComponent build() {
      // An unset module or AppComponent makes checkBuilderRequirement throw IllegalStateException.
      Preconditions.checkBuilderRequirement(module, NoticeView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WebViewActivityComponent(appComponent, module);
    }

    @Override
    public Builder setModule(NoticeView module) {
      // Null is rejected here with NullPointerException.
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
   * Each nested provider reads its AppComponent accessor afresh on every get(), caches nothing,
   * and throws NullPointerException with the given message if the accessor returns null.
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
      // ModelRepository is read from AppComponent.apiService().
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
