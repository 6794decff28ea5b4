package app.di.component;

import android.app.Application;

import app.mvp.contract.FeedbackModule;
import app.supply.ValueSupplier;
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
import inject.internal.CachedProvider;
import inject.internal.Checks;
import inject.internal.InstanceProvider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Per-screen component for FeedbackActivity; its presenter needs more app-wide services than the
 * model does.
 */
public final class FeedbackComponent implements FeedbackComponent2 {
  private ValueSupplier<FeedbackModule> feedbackModule;

  private ValueSupplier<ModelRepository> appServiceProvider;

  private ValueSupplier<RxErrorHandler> rxErrorHandlerProvider;

  private ValueSupplier<com.google.gson.Gson> gsonProvider;

  private ValueSupplier<Application> applicationProvider;

  private ValueSupplier<AppConfig> helperServiceProvider;

  private ValueSupplier<CacheService> preferenceServiceProvider;

  private ValueSupplier<FeedbackModel> modelProvider;

  private ValueSupplier<FeedbackPresenter> presenterProvider;

  public static Builder builder() {
    return new FeedbackComponentBuilder();
  }

  /**
   * Injects the cached presenter; every injection through this instance reuses one presenter.
   */
  private FeedbackActivity injectMembers(FeedbackActivity instance) {
    
  ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Suppliers are assigned before the factories that capture them; moving a factory line above its
   * inputs would capture null fields.
   */
  private void initialize(final AppComponent appComponentParam, final FeedbackModule feedbackModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Model cached per component and shared by the presenter's supplier.
    this.modelProvider = CachedProvider.wrap(FeedbackModelFactory.create(appServiceProvider, gsonProvider, applicationProvider));
    this.feedbackModule = InstanceProvider.of(feedbackModuleParam);
    // These three suppliers are only needed by the presenter, so they are set after the model but
    // must precede the presenter line.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.helperServiceProvider = new HelperServiceProvider(appComponentParam);
    this.preferenceServiceProvider = new PreferenceServiceProvider(appComponentParam);
    // The presenter receives the same applicationProvider the model uses; both resolve to whatever
    // AppComponent.application() returns.
    this.presenterProvider = CachedProvider.wrap(FeedbackPresenterFactory.create(modelProvider::get, feedbackModule, rxErrorHandlerProvider, applicationProvider, helperServiceProvider, preferenceServiceProvider));
  }

  @Override
  public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    injectMembers(feedbackActivity);
  }

  /**
   * Built only through FeedbackComponentBuilder after both inputs are checked.
   */
  private FeedbackComponent(AppComponent appComponentParam, FeedbackModule feedbackModuleParam) {
    initialize(appComponentParam, feedbackModuleParam);
  }
  /**
   * Each get() calls AppComponent again; caching happens only in the CachedProvider wrappers
   * above.
   */
  private static class AppServiceProvider implements ValueSupplier<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      return Checks.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements ValueSupplier<com.google.gson.Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Checks.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements ValueSupplier<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Checks.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements ValueSupplier<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Checks.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HelperServiceProvider implements ValueSupplier<AppConfig> {
    private final AppComponent appComponent;

    HelperServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Checks.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies CacheService from cacheService(); a null result throws instead of reaching the
   * presenter.
   */
  private static class PreferenceServiceProvider implements ValueSupplier<CacheService> {
    private final AppComponent appComponent;

    PreferenceServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheService get() {
      return Checks.checkNotNull(appComponent.cacheService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class FeedbackComponentBuilder implements FeedbackComponent2.Builder {
    private FeedbackModule feedbackModule;

    private AppComponent appComponent;

    @Override
    public FeedbackComponent2 build() {
      // build() throws if either setter was skipped, so construction never sees a missing input.
      Checks.checkRequirement(feedbackModule, FeedbackModule.class);
      Checks.checkRequirement(appComponent, AppComponent.class);
      return new FeedbackComponent(appComponent, feedbackModule);
    }

    @Override
    public FeedbackComponentBuilder setModule(FeedbackModule module) {
      // A null module is refused immediately rather than at build time.
      this.feedbackModule = Checks.requireNonNull(module);
      return this;
    }

    @Override
    public FeedbackComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Checks.requireNonNull(appComponent);
      return this;
    }
  }
}
