/*
 * Supplies the login presenter to both LoginMethodActivity and LoginActivity, built from
 * AppComponent and the UserView given to the builder. The model needs only the repository, while
 * the presenter also takes the Application, RxErrorHandler, AppConfig and CacheService, each read
 * from AppComponent on demand. Model and presenter are each created once per component, on first
 * use. The builder's setters here are named module and appComponent, and build needs both.
 */
package app.di.component;

import android.app.Application;

import app.core.base.loader.AppConfig;
import app.core.di.component.AppComponent;
import app.core.integration.CacheService;
import app.data.repository.ModelRepository;
import app.mvp.contract.UserView;
import javax.inject.Provider;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.LoginModel;
import com.melronia.fsn.mvp.model.LoginModel_Factory;
import com.melronia.fsn.mvp.presenter.LoginPresenter;
import com.melronia.fsn.mvp.presenter.LoginPresenter_Factory;
import com.melronia.fsn.ui.activity.LoginActivity;
import com.melronia.fsn.ui.activity.LoginMethodActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the presenter of both login screens; one built component can inject either, and both get
 * the same presenter.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<ModelRepository> repository;

  /**
   * DoubleCheck runs LoginModel_Factory once, on the first get, and returns that model afterwards.
   */
  private Provider<LoginModel> loginModel;

  /**
   * Wraps the UserView given to module(), and every get returns that same object.
   */
  private Provider<UserView> loginModule;

  private Provider<Application> application;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<AppConfig> appConfig;

  private Provider<CacheService> cacheService;

  /**
   * DoubleCheck builds the presenter at the first inject call of either overload.
   */
  private Provider<LoginPresenter> loginPresenter;

  private DaggerLoginComponent(AppComponent appComponentParam, UserView loginModuleParam) {
    initialize(appComponentParam, loginModuleParam);
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final UserView loginModuleParam) {
    // Each provider must be assigned before the factory that takes it, since Java passes the
    // field's current value and an unassigned field would pass null.
    this.repository = new RepositoryProvider(appComponentParam);
    // Set before the presenter line because loginModel::get evaluates this field when the
    // reference is created, and a null there throws NullPointerException at once.
    this.loginModel = DoubleCheck.provider(LoginModel_Factory.create(repository));
    this.loginModule = InstanceFactory.create(loginModuleParam);
    // The Application, error handler, config and cache are used only by the presenter factory.
    this.application = new ApplicationProvider(appComponentParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.appConfig = new AppConfigProvider(appComponentParam);
    this.cacheService = new CacheServiceProvider(appComponentParam);
    // The model supplier is passed as loginModel::get, typed as the contract the presenter takes.
    this.loginPresenter = DoubleCheck.provider(LoginPresenter_Factory.create(loginModel::get, loginModule, rxErrorHandler, application, appConfig, cacheService));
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
    // Both member injectors call loginPresenter.get(), so whichever runs first creates the
    // presenter.
    ActivityInjector.injectPresenter(instance, loginPresenter.get());
    return instance;
  }

  private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
    ActivityInjector.injectPresenter(instance, loginPresenter.get());
    return instance;
  }

  /**
   * Keeps the view and the AppComponent until build. Null in either setter throws
   * NullPointerException, and a second call replaces the first value.
   */
  private static final class Builder implements LoginComponent.Builder {
    private UserView loginModule;

    private AppComponent appComponent;

    @Override
    public Builder module(UserView module) {
      this.loginModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      // An input that was never set makes build throw IllegalStateException, and the view is
      // checked first.
      Preconditions.checkBuilderRequirement(loginModule, UserView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(appComponent, loginModule);
    }
  }

  /**
   * These providers cache nothing: each get calls AppComponent again and throws
   * NullPointerException with the message when the result is null.
   */
  private static class RepositoryProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // The repository is the object AppComponent returns from apiService().
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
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
