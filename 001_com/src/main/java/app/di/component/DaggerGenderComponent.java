package app.di.component;

import android.app.Application;

import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.core.integration.CacheService;
import app.data.repository.ModelRepository;
import app.mvp.contract.PlaceholderView;
import app.supply.ValueSupplier;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.GenderModel;
import com.melronia.fsn.mvp.model.GenderModel_Factory;
import com.melronia.fsn.mvp.presenter.GenderPresenter;
import com.melronia.fsn.mvp.presenter.GenderPresenter_Factory;
import com.melronia.fsn.ui.activity.GenderActivity;
import inject.internal.CachedProvider;
import inject.internal.Checks;
import inject.internal.InstanceProvider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires GenderActivity's presenter; the model gets the Gson and Application, the presenter also
 * the AppConfig and CacheService.
 */
public final class DaggerGenderComponent implements GenderComponent {
  private ValueSupplier<ModelRepository> repository;

  private ValueSupplier<Gson> gson;

  private ValueSupplier<Application> application;

  private ValueSupplier<GenderModel> genderModel;

  private ValueSupplier<PlaceholderView> genderModule;

  private ValueSupplier<RxErrorHandler> rxErrorHandler;

  private ValueSupplier<AppConfig> appConfig;

  private ValueSupplier<CacheService> cacheService;

  private ValueSupplier<GenderPresenter> genderPresenter;

  private DaggerGenderComponent(AppComponent appComponentParam, PlaceholderView genderModuleParam) {
    initialize(appComponentParam, genderModuleParam);
  }

  public static GenderComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final PlaceholderView genderModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.genderModel = CachedProvider.wrap(GenderModel_Factory.create(repository, gson, application));
    this.genderModule = InstanceProvider.of(genderModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // The model supplier is passed as genderModel::get, typed as the contract the presenter takes.
    this.genderPresenter = CachedProvider.wrap(GenderPresenter_Factory.create(genderModel::get, genderModule, rxErrorHandler, application, appConfig, cacheService));
  }

  @Override
  public void injectGenderActivity(GenderActivity activity) {
    injectGenderActivityMembers(activity);
  }

  private GenderActivity injectGenderActivityMembers(GenderActivity instance) {
    ActivityInjector.injectPresenter(instance, genderPresenter.get());
    return instance;
  }

  private static final class Builder implements GenderComponent.Builder {
    private PlaceholderView genderModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(PlaceholderView module) {
      this.genderModule = Checks.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Checks.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GenderComponent build() {
      Checks.checkRequirement(genderModule, PlaceholderView.class);
      Checks.checkRequirement(appComponent, AppComponent.class);
      return new DaggerGenderComponent(appComponent, genderModule);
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
