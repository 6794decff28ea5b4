/*
 * Builds the dependency graph for a BookDetailActivity. The builder takes a BookDetailView and an
 * AppComponent; the private constructor runs initialize, which wraps six AppComponent accessors in
 * Provider classes, builds a cached model from the repository, Gson and Application providers, and
 * builds a cached presenter from the model, the view and four app-wide services.
 * injectBookDetailActivity fetches that presenter and passes it to ActivityInjector. Because model
 * and presenter both go through DoubleCheck, one component hands the same presenter to every
 * activity it injects.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import app.core.di.component.AppComponent;
import app.core.base.loader.AppConfig;
import app.mvp.contract.BookDetailView;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.BookDetailModel;
import com.melronia.fsn.mvp.model.BookDetailModel_Factory;
import com.melronia.fsn.mvp.presenter.BookDetailPresenter;
import com.melronia.fsn.mvp.presenter.BookDetailPresenterFactory;
import com.melronia.fsn.ui.activity.BookDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBookDetailComponent implements BookDetailComponent {
  /**
   * Cached per component; unlike the presenter, its factory receives the Provider objects
   * themselves rather than method references to their get().
   */
  private Provider<BookDetailModel> model;

  private Provider<BookDetailView> module;

  private Provider<RxErrorHandler> errorHandler;

  /**
   * Shared by model and presenter; it is not cached, so every get() calls
   * appComponent.application() again.
   */
  private Provider<Application> application;

  /**
   * Used only by the presenter.
   */
  private Provider<AppConfig> appConfig;

  private Provider<CacheService> cacheService;

  private Provider<ModelRepository> apiService;

  private Provider<Gson> gsonProvider;

  /**
   * The first get() creates the presenter through DoubleCheck, and later calls return that same
   * instance.
   */
  private Provider<BookDetailPresenter> presenter;

  public static BookDetailComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private BookDetailActivity injectActivityMembers(BookDetailActivity instance) {
    // The first injection is the first presenter.get(), so this call is where the presenter is
    // actually created.
    ActivityInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final BookDetailView moduleParam) {
    // Order matters: the model factory is handed these three fields directly, so assigning them
    // later would give it null providers.
    this.apiService = new ApiServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.model =
            DoubleCheck.provider(
                    BookDetailModel_Factory.create(
                            this.apiService,
                            this.gsonProvider,
                            this.application));
    // Exposes the caller's view object; InstanceFactory returns the same instance on each get().
    this.module = InstanceFactory.create(moduleParam);
    this.errorHandler = new ErrorHandlerProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // Must come after every other assignment, because each this.x::get below reads its field
    // immediately and would throw NullPointerException if it were still null.
    this.presenter =
            DoubleCheck.provider(
                    BookDetailPresenterFactory.create(
                            this.model::get,
                            this.module::get,
                            this.errorHandler::get,
                            this.application::get,
                            this.appConfig::get,
                            this.cacheService::get));
  }

  @Override
  public void injectBookDetailActivity(BookDetailActivity activity) {
    injectActivityMembers(activity);
  }

  /**
   * Private so that a component can be made only through Builder.build(), after both inputs were
   * checked.
   */
  private DaggerBookDetailComponent(
          AppComponent appComponentParam, BookDetailView moduleParam) {

    initialize(appComponentParam, moduleParam);
  }

  private static final class Builder implements BookDetailComponent.Builder {
    private BookDetailView module;

    private AppComponent appComponent;

    @Override
    public BookDetailComponent build() {
      // Throws IllegalStateException if setModule was never called; the AppComponent check
      // follows, so a missing module is reported first when both are absent.
      Preconditions.checkBuilderRequirement(module, BookDetailView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBookDetailComponent(appComponent, module);
    }

    @Override
    public Builder setModule(BookDetailView module) {
      // Rejects null at once with NullPointerException, so build() only ever sees a missing value,
      // never a null one passed in.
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
   * Each provider class here holds the AppComponent and calls its accessor on every get(),
   * converting a null result into a NullPointerException with the message shown.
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
   * Reads the app configuration from AppComponent on each call; the result goes only to the
   * presenter.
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
   * Like the other providers, it caches nothing, so repeated get() calls reach
   * appComponent.cacheService() each time.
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
