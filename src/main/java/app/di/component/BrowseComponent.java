/*
 * Wires a BrowseActivity to a BrowsePresenter using a chain of providers built from an
 * AppComponent and a BrowseModule instance. The builder collects both inputs, and the private
 * constructor runs initialize once to assemble the providers. Later, injectBrowseActivity pulls
 * the presenter and hands it, with the activity, to ActivityInjector.injectPresenter. Six
 * forwarding providers read AppComponent getters and reject null results. The model and presenter
 * are wrapped in DoubleCheck, so one component instance creates at most one of each, lazily, on
 * the first injection rather than at build time.
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.BrowseModule;
import javax.inject.Provider;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.BrowseModel;
import com.melronia.fsn.mvp.model.BrowseModelFactory;
import com.melronia.fsn.mvp.presenter.BrowsePresenter;
import com.melronia.fsn.mvp.presenter.BrowsePresenterFactory;
import com.melronia.fsn.ui.activity.BrowseActivity;
import app.core.di.component.AppComponent;
import app.core.base.loader.AppConfig;
import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BrowseComponent implements BrowseComponent2 {
  private Provider<BrowseModule> browseModule;

  private Provider<ModelRepository> appServiceProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppConfig> helperServiceProvider;

  private Provider<CacheService> preferenceServiceProvider;

  private Provider<BrowseModel> modelProvider;

  private Provider<BrowsePresenter> presenterProvider;

  /**
   * Returns an empty builder; both setModule and setAppComponent must be called before build(), or
   * build() throws.
   */
  public static Builder builder() {
    return new BrowseComponentBuilder();
  }

  /**
   * The presenterProvider.get() call is what first creates the model and presenter. Injecting a
   * second activity with the same component passes it that same presenter object, not a new one.
   */
  private BrowseActivity injectMembers(BrowseActivity instance) {
    
  ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Order matters. Each provider must be assigned before the line that passes it to a factory,
   * because the factory holds the value it was given. modelProvider::get dereferences
   * modelProvider at once and would throw NullPointerException if it were still null.
   */
  private void initialize(final AppComponent appComponentParam, final BrowseModule browseModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // No AppComponent getter runs here. A null dependency shows up only when the first get()
    // builds the model.
    this.modelProvider = DoubleCheck.provider(BrowseModelFactory.create(appServiceProvider, gsonProvider, applicationProvider));
    this.browseModule = InstanceFactory.create(browseModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.helperServiceProvider = new HelperServiceProvider(appComponentParam);
    this.preferenceServiceProvider = new PreferenceServiceProvider(appComponentParam);
    // The presenter reaches the model through modelProvider::get, so it shares the single cached
    // BrowseModel. The other five providers are passed through unchanged.
    this.presenterProvider = DoubleCheck.provider(BrowsePresenterFactory.create(modelProvider::get, browseModule, rxErrorHandlerProvider, applicationProvider, helperServiceProvider, preferenceServiceProvider));
  }

  @Override
  public void injectBrowseActivity(BrowseActivity browseActivity) {
    injectMembers(browseActivity);
  }

  private BrowseComponent(AppComponent appComponentParam, BrowseModule browseModuleParam) {
    initialize(appComponentParam, browseModuleParam);
  }
  private static class AppServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * This calls AppComponent on every request and keeps nothing itself. A null result becomes a
     * NullPointerException with this message instead of reaching the model factory.
     */
    @Override
    public ModelRepository get() {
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
      return Preconditions.checkNotNull(appComponent.cacheService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Setters reject null immediately and can be called again to overwrite a value. build() throws
   * IllegalStateException naming the missing type, and each successful call yields an independent
   * component with its own cached model and presenter.
   */
  private static final class BrowseComponentBuilder implements BrowseComponent2.Builder {
    private BrowseModule browseModule;

    private AppComponent appComponent;

    @Override
    public BrowseComponent2 build() {
      Preconditions.checkBuilderRequirement(browseModule, BrowseModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BrowseComponent(appComponent, browseModule);
    }

    @Override
    public BrowseComponentBuilder setModule(BrowseModule module) {
      this.browseModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public BrowseComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
