package app.di.component;

import android.app.Application;

import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.core.integration.CacheService;
import app.data.repository.ModelRepository;
import app.mvp.contract.SimpleView;
import app.supply.ValueSupplier;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.GenderSettingModel;
import com.melronia.fsn.mvp.model.GenderSettingModel_Factory;
import com.melronia.fsn.mvp.presenter.GenderSettingPresenter;
import com.melronia.fsn.mvp.presenter.GenderSettingPresenter_Factory;
import com.melronia.fsn.ui.activity.GenderSettingActivity;
import inject.internal.CachedProvider;
import inject.internal.Checks;
import inject.internal.InstanceProvider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires GenderSettingActivity's presenter; the model gets the Gson and Application, the presenter
 * also the AppConfig and CacheService.
 */
public final class DaggerGenderSettingComponent implements GenderSettingComponent {
  private ValueSupplier<ModelRepository> repository;

  private ValueSupplier<Gson> gson;

  private ValueSupplier<Application> application;

  private ValueSupplier<GenderSettingModel> genderSettingModel;

  private ValueSupplier<SimpleView> genderSettingModule;

  private ValueSupplier<RxErrorHandler> rxErrorHandler;

  private ValueSupplier<AppConfig> appConfig;

  private ValueSupplier<CacheService> cacheService;

  private ValueSupplier<GenderSettingPresenter> genderSettingPresenter;

  private DaggerGenderSettingComponent(AppComponent appComponentParam, SimpleView genderSettingModuleParam) {
    initialize(appComponentParam, genderSettingModuleParam);
  }

  public static GenderSettingComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final SimpleView genderSettingModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.genderSettingModel = CachedProvider.wrap(GenderSettingModel_Factory.create(repository, gson, application));
    this.genderSettingModule = InstanceProvider.of(genderSettingModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // The model supplier is passed as genderSettingModel::get, typed as the contract the presenter takes.
    this.genderSettingPresenter = CachedProvider.wrap(GenderSettingPresenter_Factory.create(genderSettingModel::get, genderSettingModule, rxErrorHandler, application, appConfig, cacheService));
  }

  @Override
  public void injectGenderSettingActivity(GenderSettingActivity activity) {
    injectGenderSettingActivityMembers(activity);
  }

  private GenderSettingActivity injectGenderSettingActivityMembers(GenderSettingActivity instance) {
    ActivityInjector.injectPresenter(instance, genderSettingPresenter.get());
    return instance;
  }

  private static final class Builder implements GenderSettingComponent.Builder {
    private SimpleView genderSettingModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(SimpleView module) {
      this.genderSettingModule = Checks.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Checks.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GenderSettingComponent build() {
      Checks.checkRequirement(genderSettingModule, SimpleView.class);
      Checks.checkRequirement(appComponent, AppComponent.class);
      return new DaggerGenderSettingComponent(appComponent, genderSettingModule);
    }
  }

  private static class RepositoryProvider implements ValueSupplier<ModelRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      return Checks.checkReturned(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements ValueSupplier<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Checks.checkReturned(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements ValueSupplier<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Checks.checkReturned(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements ValueSupplier<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Checks.checkReturned(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppConfigProvider implements ValueSupplier<AppConfig> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Checks.checkReturned(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CacheServiceProvider implements ValueSupplier<CacheService> {
    private final AppComponent appComponent;

    CacheServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheService get() {
      return Checks.checkReturned(appComponent.cacheService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
