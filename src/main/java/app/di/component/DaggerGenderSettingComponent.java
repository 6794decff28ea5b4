/*
 * Assembles the dependencies of GenderSettingActivity from the app-wide AppComponent and the
 * SimpleView supplied to the builder. Values owned by AppComponent are reached through thin
 * providers that call it afresh on each get and refuse null. initialize chains them into a single
 * GenderSettingModel and a single GenderSettingPresenter per component, each made on first demand.
 * The builder must receive both inputs before build, and injection then passes the presenter to
 * the activity.
 */
package app.di.component;

import android.app.Application;

import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.core.integration.CacheService;
import app.data.repository.ModelRepository;
import app.mvp.contract.SimpleView;
import javax.inject.Provider;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.GenderSettingModel;
import com.melronia.fsn.mvp.model.GenderSettingModel_Factory;
import com.melronia.fsn.mvp.presenter.GenderSettingPresenter;
import com.melronia.fsn.mvp.presenter.GenderSettingPresenter_Factory;
import com.melronia.fsn.ui.activity.GenderSettingActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires GenderSettingActivity's presenter; the model gets the Gson and Application, the presenter
 * also the AppConfig and CacheService.
 */
public final class DaggerGenderSettingComponent implements GenderSettingComponent {
  private Provider<ModelRepository> repository;

  private Provider<Gson> gson;

  private Provider<Application> application;

  /**
   * DoubleCheck makes this a per-component singleton: the factory runs once, on the first get, and
   * later calls return the same model.
   */
  private Provider<GenderSettingModel> genderSettingModel;

  /**
   * Returns the SimpleView given to setModule, the same object on every get.
   */
  private Provider<SimpleView> genderSettingModule;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppConfig> appConfig;

  private Provider<CacheService> cacheService;

  /**
   * One presenter per component, shared by every activity this component injects.
   */
  private Provider<GenderSettingPresenter> genderSettingPresenter;

  private DaggerGenderSettingComponent(AppComponent appComponentParam, SimpleView genderSettingModuleParam) {
    initialize(appComponentParam, genderSettingModuleParam);
  }

  public static GenderSettingComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final SimpleView genderSettingModuleParam) {
    // Order matters here. The factories below receive the current field values, so each provider
    // they use must already be assigned when they are created.
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // Assigned before the presenter line because genderSettingModel::get evaluates its receiver
    // right away. A null field would throw NullPointerException there instead of on first use.
    this.genderSettingModel = DoubleCheck.provider(GenderSettingModel_Factory.create(repository, gson, application));
    this.genderSettingModule = InstanceFactory.create(genderSettingModuleParam);
    // These three are needed only by the presenter, so they are set after the model and before the
    // presenter factory.
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // The model supplier is passed as genderSettingModel::get, typed as the contract the presenter takes.
    this.genderSettingPresenter = DoubleCheck.provider(GenderSettingPresenter_Factory.create(genderSettingModel::get, genderSettingModule, rxErrorHandler, application, appConfig, cacheService));
  }

  @Override
  public void injectGenderSettingActivity(GenderSettingActivity activity) {
    injectGenderSettingActivityMembers(activity);
  }

  private GenderSettingActivity injectGenderSettingActivityMembers(GenderSettingActivity instance) {
    // The first injection creates the presenter, and repeated injections reuse the cached one.
    ActivityInjector.injectPresenter(instance, genderSettingPresenter.get());
    return instance;
  }

  /**
   * Stores the view and the AppComponent until build. Passing null to either setter throws
   * NullPointerException immediately, and setting one twice keeps the last value.
   */
  private static final class Builder implements GenderSettingComponent.Builder {
    private SimpleView genderSettingModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(SimpleView module) {
      this.genderSettingModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GenderSettingComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was skipped. The view
      // is checked before the AppComponent.
      Preconditions.checkBuilderRequirement(genderSettingModule, SimpleView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGenderSettingComponent(appComponent, genderSettingModule);
    }
  }

  /**
   * None of these providers caches: every get calls the AppComponent method again and fails with
   * NullPointerException and the message below if it returns null.
   */
  private static class RepositoryProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // apiService() is the AppComponent method that supplies the ModelRepository.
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

  /**
   * The same Application provider feeds both the model factory and the presenter factory.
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
