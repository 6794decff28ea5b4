package app.di.component;

import android.app.Application;

import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.core.integration.CacheService;
import app.data.repository.ModelRepository;
import app.mvp.contract.UserView;
import app.supply.ValueSupplier;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.LoginModel;
import com.melronia.fsn.mvp.model.LoginModel_Factory;
import com.melronia.fsn.mvp.presenter.LoginPresenter;
import com.melronia.fsn.mvp.presenter.LoginPresenter_Factory;
import com.melronia.fsn.ui.activity.LoginActivity;
import com.melronia.fsn.ui.activity.LoginMethodActivity;
import inject.internal.CachedProvider;
import inject.internal.Checks;
import inject.internal.InstanceProvider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the presenter of both login screens; one built component can inject either, and both get
 * the same presenter.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private ValueSupplier<ModelRepository> repository;

  private ValueSupplier<LoginModel> loginModel;

  private ValueSupplier<UserView> loginModule;

  private ValueSupplier<Application> application;

  private ValueSupplier<RxErrorHandler> rxErrorHandler;

  private ValueSupplier<AppConfig> appConfig;

  private ValueSupplier<CacheService> cacheService;

  private ValueSupplier<LoginPresenter> loginPresenter;

  private DaggerLoginComponent(AppComponent appComponentParam, UserView loginModuleParam) {
    initialize(appComponentParam, loginModuleParam);
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final UserView loginModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.loginModel = CachedProvider.wrap(LoginModel_Factory.create(repository));
    this.loginModule = InstanceProvider.of(loginModuleParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // The model supplier is passed as loginModel::get, typed as the contract the presenter takes.
    this.loginPresenter = CachedProvider.wrap(LoginPresenter_Factory.create(loginModel::get, loginModule, rxErrorHandler, application, appConfig, cacheService));
  }

  @Override
  public void inject(LoginMethodActivity activity) {
    injectLoginMethodActivityMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivityMembers(activity);
  }

  private LoginMethodActivity injectLoginMethodActivityMembers(LoginMethodActivity instance) {
    ActivityInjector.injectPresenter(instance, loginPresenter.get());
    return instance;
  }

  private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
    ActivityInjector.injectPresenter(instance, loginPresenter.get());
    return instance;
  }

  private static final class Builder implements LoginComponent.Builder {
    private UserView loginModule;

    private AppComponent appComponent;

    @Override
    public Builder module(UserView module) {
      this.loginModule = Checks.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Checks.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      Checks.checkRequirement(loginModule, UserView.class);
      Checks.checkRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(appComponent, loginModule);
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
