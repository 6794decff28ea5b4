/*
 * Builds GenderActivity's object graph from the shared AppComponent plus the PlaceholderView
 * passed to the builder. Each dependency taken from AppComponent sits behind a small provider that
 * asks AppComponent again on every get and rejects a null result. initialize connects these
 * providers into a cached GenderModel and a cached GenderPresenter, and both are created lazily.
 * injectGenderActivity then hands that one presenter to the activity. Both builder inputs must be
 * set before build is called.
 */
package app.di.component;

import android.app.Application;

import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.core.integration.CacheService;
import app.data.repository.ModelRepository;
import app.mvp.contract.PlaceholderView;
import javax.inject.Provider;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.GenderModel;
import com.melronia.fsn.mvp.model.GenderModel_Factory;
import com.melronia.fsn.mvp.presenter.GenderPresenter;
import com.melronia.fsn.mvp.presenter.GenderPresenter_Factory;
import com.melronia.fsn.ui.activity.GenderActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires GenderActivity's presenter; the model gets the Gson and Application, the presenter also
 * the AppConfig and CacheService.
 */
public final class DaggerGenderComponent implements GenderComponent {
  private Provider<ModelRepository> repository;

  private Provider<Gson> gson;

  private Provider<Application> application;

  /**
   * Wrapped in DoubleCheck, so one GenderModel is created on the first get and reused for the rest
   * of this component's lifetime.
   */
  private Provider<GenderModel> genderModel;

  /**
   * Holds the view instance given to setModule, and every get returns that same object.
   */
  private Provider<PlaceholderView> genderModule;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppConfig> appConfig;

  private Provider<CacheService> cacheService;

  /**
   * Also cached by DoubleCheck, so every GenderActivity served by this component gets the same
   * presenter.
   */
  private Provider<GenderPresenter> genderPresenter;

  private DaggerGenderComponent(AppComponent appComponentParam, PlaceholderView genderModuleParam) {
    initialize(appComponentParam, genderModuleParam);
  }

  public static GenderComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final PlaceholderView genderModuleParam) {
    // The providers must be assigned before the factories below, because Java passes each field's
    // current value and a field read before it is assigned would hand the factory null.
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // Must be assigned before the presenter line, because the bound reference genderModel::get
    // captures this provider object when it is evaluated, and a null field there would throw
    // NullPointerException at once.
    this.genderModel = DoubleCheck.provider(GenderModel_Factory.create(repository, gson, application));
    this.genderModule = InstanceFactory.create(genderModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // The model supplier is passed as genderModel::get, typed as the contract the presenter takes.
    this.genderPresenter = DoubleCheck.provider(GenderPresenter_Factory.create(genderModel::get, genderModule, rxErrorHandler, application, appConfig, cacheService));
  }

  @Override
  public void injectGenderActivity(GenderActivity activity) {
    injectGenderActivityMembers(activity);
  }

  private GenderActivity injectGenderActivityMembers(GenderActivity instance) {
    // Calling genderPresenter.get() creates the presenter on the first injection, and later
    // injections reuse it.
    ActivityInjector.injectPresenter(instance, genderPresenter.get());
    return instance;
  }

  /**
   * Collects the two inputs. Each setter throws NullPointerException on null, and a later call
   * replaces the earlier value.
   */
  private static final class Builder implements GenderComponent.Builder {
    private PlaceholderView genderModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(PlaceholderView module) {
      this.genderModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GenderComponent build() {
      // build throws IllegalStateException if either setter was never called, so a half-configured
      // component is never constructed.
      Preconditions.checkBuilderRequirement(genderModule, PlaceholderView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGenderComponent(appComponent, genderModule);
    }
  }

  /**
   * Each provider below calls its AppComponent method again on every get, without caching. It
   * throws NullPointerException with the given message if that method returns null.
   */
  private static class RepositoryProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // The repository comes from apiService(), the AppComponent method whose result is used as
      // the ModelRepository.
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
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

  private static class AppConfigProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CacheServiceProvider implements Provider<CacheService> {
    private final AppComponent appComponent;

    CacheServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheService get() {
      return Preconditions.checkNotNull(appComponent.cacheService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
