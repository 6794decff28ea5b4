/*
 * Provides a BookshelfFragment with its presenter. The builder gathers a BookshelfModule and an
 * AppComponent; build() checks both and the constructor calls initialize. initialize wraps five
 * AppComponent accessors in Provider classes, builds a cached model from the repository alone, and
 * builds a cached presenter from the model, the module and four app-wide services. inject fetches
 * that presenter and hands it to FragmentInjector, so fragments injected through one component
 * share a single presenter.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import app.core.di.component.AppComponent;
import app.core.base.loader.AppConfig;
import app.mvp.contract.BookshelfModule;
import com.arms.base.FragmentInjector;
import com.melronia.fsn.mvp.model.BookshelfModel;
import com.melronia.fsn.mvp.model.BookshelfModel_Factory;
import com.melronia.fsn.mvp.presenter.BookshelfPresenter;
import com.melronia.fsn.mvp.presenter.BookshelfPresenterFactory;
import com.melronia.fsn.ui.fragment.bookshelf.BookshelfFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBookshelfComponent implements BookshelfFragmentComponent {
  /**
   * Memoized through DoubleCheck; its only input is the repository provider, with no Gson or
   * Application binding.
   */
  private Provider<BookshelfModel> model;

  /**
   * Holds the caller's BookshelfModule, returned unchanged on every get().
   */
  private Provider<BookshelfModule> module;

  private Provider<RxErrorHandler> errorHandler;

  /**
   * Unlike the other components, here the Application reaches only the presenter, not the model.
   */
  private Provider<Application> application;

  private Provider<AppConfig> appConfig;

  private Provider<CacheService> cacheService;

  private Provider<ModelRepository> apiService;

  /**
   * Memoized: the first get() creates the presenter, later calls return the same one.
   */
  private Provider<BookshelfPresenter> presenter;

  public static BookshelfFragmentComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private BookshelfFragment injectFragmentMembers(BookshelfFragment instance) {
    // The first injection triggers the first presenter.get(), which is where the presenter is
    // built.
    FragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AppComponent appComponentParam, final BookshelfModule moduleParam) {
    // Must precede the model line, because the model factory is handed this field and would
    // otherwise receive null.
    this.apiService = new ApiServiceProvider2(appComponentParam);
    this.model =
        DoubleCheck.provider(BookshelfModel_Factory.create(this.apiService));
    this.module = InstanceFactory.create(moduleParam);
    this.errorHandler = new ErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // Last assignment, since each this.x::get reference below reads its field now and would throw
    // NullPointerException on one still null.
    this.presenter =
        DoubleCheck.provider(
            BookshelfPresenterFactory.create(
                this.model::get,
                this.module::get,
                this.errorHandler::get,
                this.application::get,
                this.appConfig::get,
                this.cacheService::get));
  }

  @Override
  public void inject(BookshelfFragment fragment) {
    injectFragmentMembers(fragment);
  }

  /**
   * Instances come only from Builder.build(), after both arguments were checked.
   */
  private DaggerBookshelfComponent(
      AppComponent appComponentParam, BookshelfModule moduleParam) {

    initialize(appComponentParam, moduleParam);
  }

  private static final class Builder implements BookshelfFragmentComponent.Builder {
    private BookshelfModule module;

    private AppComponent appComponent;

    @Override
    public BookshelfFragmentComponent build() {
      // Throws IllegalStateException if setModule was skipped; the module check comes before the
      // AppComponent check.
      Preconditions.checkBuilderRequirement(module, BookshelfModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBookshelfComponent(appComponent, module);
    }

    @Override
    public Builder setModule(BookshelfModule module) {
      // Rejects null immediately with NullPointerException.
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
   * Calls appComponent.apiService() on every get() and converts a null result into a
   * NullPointerException with the message below.
   */
  private static class ApiServiceProvider2 implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    ApiServiceProvider2(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      return Preconditions.checkNotNull(
          appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the repository provider: no caching, and a null from AppComponent becomes a
   * NullPointerException.
   */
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

  /**
   * Feeds only the presenter; each get() queries AppComponent again.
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
