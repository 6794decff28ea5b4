/*
 * Supplies a BookFinishRecommendActivity with its presenter. The builder collects a
 * RelatedBookListView and an AppComponent, checks both in build(), and the constructor runs
 * initialize. There, AppComponent accessors are wrapped in Provider classes; the repository, Gson
 * and Application feed a cached model, and the model, view, error handler, Application, config and
 * cache service feed a cached presenter. inject asks the presenter provider for its instance and
 * passes it to ActivityInjector, so every activity injected through one component shares that
 * presenter.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import app.core.di.component.AppComponent;
import app.core.base.loader.AppConfig;
import app.mvp.contract.RelatedBookListView;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.BookFinishRecommendModel;
import com.melronia.fsn.mvp.model.BookFinishRecommendModel_Factory;
import com.melronia.fsn.mvp.presenter.BookFinishRecommendPresenter;
import com.melronia.fsn.mvp.presenter.BookFinishRecommendPresenterFactory;
import com.melronia.fsn.ui.activity.BookFinishRecommendActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBookFinishRecommendComponent implements BookFinishRecommendComponent {
  /**
   * Memoized by DoubleCheck, so at most one BookFinishRecommendModel exists per component
   * instance.
   */
  private Provider<BookFinishRecommendModel> model;

  /**
   * The only caller-supplied binding; every other field is derived from AppComponent.
   */
  private Provider<RelatedBookListView> module;

  private Provider<RxErrorHandler> errorHandler;

  /**
   * Consumed by both the model and the presenter, and queried afresh on every get() since it is
   * not cached.
   */
  private Provider<Application> application;

  private Provider<AppConfig> appConfig;

  private Provider<CacheService> cacheService;

  private Provider<ModelRepository> apiService;

  private Provider<Gson> gsonProvider;

  /**
   * Memoized presenter: created on the first get(), the same instance afterwards.
   */
  private Provider<BookFinishRecommendPresenter> presenter;

  public static BookFinishRecommendComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private BookFinishRecommendActivity injectActivityMembers(BookFinishRecommendActivity instance) {
    // On the first call presenter.get() constructs the presenter; later injections reuse it.
    ActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final RelatedBookListView moduleParam) {
    // These three must be assigned before the model line, since the model factory is passed the
    // fields themselves and would otherwise receive null.
    this.apiService = new ApiServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.model =
            DoubleCheck.provider(
                    BookFinishRecommendModel_Factory.create(
                            this.apiService,
                            this.gsonProvider,
                            this.application));
    // InstanceFactory hands back exactly the RelatedBookListView given to setModule.
    this.module = InstanceFactory.create(moduleParam);
    this.errorHandler = new ErrorHandlerProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // Placed last because each bound method reference below reads its field at this point; any
    // field not yet assigned would raise NullPointerException.
    this.presenter =
            DoubleCheck.provider(
                    BookFinishRecommendPresenterFactory.create(
                            this.model::get,
                            this.module::get,
                            this.errorHandler::get,
                            this.application::get,
                            this.appConfig::get,
                            this.cacheService::get));
  }

  @Override
  public void inject(BookFinishRecommendActivity activity) {
    injectActivityMembers(activity);
  }

  /**
   * Callable only from Builder.build(), so both arguments are known to be non-null.
   */
  private DaggerBookFinishRecommendComponent(
          AppComponent appComponentParam, RelatedBookListView moduleParam) {

    initialize(appComponentParam, moduleParam);
  }

  private static final class Builder implements BookFinishRecommendComponent.Builder {
    private RelatedBookListView module;

    private AppComponent appComponent;

    @Override
    public BookFinishRecommendComponent build() {
      // Fails with IllegalStateException when setModule was never called; the AppComponent check
      // runs second.
      Preconditions.checkBuilderRequirement(module, RelatedBookListView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBookFinishRecommendComponent(appComponent, module);
    }

    @Override
    public Builder setModule(RelatedBookListView module) {
      // checkNotNull throws NullPointerException on a null view, keeping null out of the builder's
      // state.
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
   * Each provider below reads its value from AppComponent on every get() and turns a null into a
   * NullPointerException with the message given.
   */
  private static class ApiServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      return Preconditions.checkNotNull(
              appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
              appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
              appComponent.application(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
              appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the presenter depends on this configuration binding.
   */
  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
              appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the presenter depends on this binding, and like its siblings it caches nothing.
   */
  private static class CacheServiceProvider implements Provider<CacheService> {
    private final AppComponent appComponent;

    CacheServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheService get() {
      return Preconditions.checkNotNull(
              appComponent.cacheService(),
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
