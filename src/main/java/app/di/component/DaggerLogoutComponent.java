/*
 * Wires the logout screen: a builder collects an AppComponent and a LoadingView, the constructor
 * turns them into a chain of providers, and injectLogoutActivity hands the resulting
 * LogoutPresenter to the activity through ActivityInjector. Model and presenter sit behind
 * DoubleCheck providers, so each component instance builds at most one of each and reuses it on
 * later injections. Neither is built until the first injection calls presenterProvider.get().
 * build() must see both inputs set, or it fails before any provider exists.
 */
package app.di.component;

import android.app.Application;

import app.core.base.loader.AppConfig;
import app.data.repository.ModelRepository;
import app.core.integration.CacheService;
import app.core.di.component.AppComponent;
import app.mvp.contract.LoadingView;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.LogoutModel;
import com.melronia.fsn.mvp.model.LogoutModelFactory;
import com.melronia.fsn.mvp.presenter.LogoutPresenter;
import com.melronia.fsn.mvp.presenter.LogoutPresenter_Factory;
import com.melronia.fsn.ui.activity.LogoutActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLogoutComponent implements LogoutComponent {
  private Provider<Application> applicationProvider;

  private Provider<ModelRepository> serviceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<LogoutModel> modelProvider;

  /**
   * Returns the exact LoadingView given to the builder, which the presenter receives as its view.
   */
  private Provider<LoadingView> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppConfig> managerProvider;

  private Provider<CacheService> repositoryProvider;

  private Provider<LogoutPresenter> presenterProvider;

  private DaggerLogoutComponent(AppComponent appComponentParam, LoadingView loadingViewParam) {

    initialize(appComponentParam, loadingViewParam);
  }

  public static LogoutComponent.Builder builder() {
    return new Builder();
  }



  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final LoadingView loadingViewParam) {
    // The three providers the model factory takes must be assigned first, because their current
    // field values are passed to it, so a later assignment would leave the factory holding null.
    this.serviceProvider = new ServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(LogoutModelFactory.create(serviceProvider, gsonProvider, applicationProvider));
    this.moduleProvider = InstanceFactory.create(loadingViewParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    this.managerProvider = new ManagerProvider(appComponentParam);
    this.repositoryProvider = new RepositoryProvider(appComponentParam);
    // Bound method references evaluate their receivers on this line, so each provider field read
    // here must already be assigned, or initialize throws NullPointerException. Of the six inputs,
    // the model is memoized, the view is fixed, and the other four call AppComponent directly.
    this.presenterProvider = DoubleCheck.provider(LogoutPresenter_Factory.create(modelProvider::get, moduleProvider::get, errorHandlerProvider::get, applicationProvider::get, managerProvider::get, repositoryProvider::get));
  }

  @Override
  public void injectLogoutActivity(LogoutActivity activity) {
    injectActivity(activity);
  }

  /**
   * The returned instance is dropped by injectLogoutActivity; two activities injected through one
   * component get the same presenter because of the DoubleCheck wrapper.
   */
  private LogoutActivity injectActivity(LogoutActivity instance) {
    ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements LogoutComponent.Builder {
    private AppComponent appComponent;

    private LoadingView module;

    @Override
    public LogoutComponent build() {
      // The view is checked before the AppComponent, so builder().setAppComponent(c).build()
      // throws IllegalStateException naming LoadingView, and with both missing LoadingView is the
      // one reported.
      Preconditions.checkBuilderRequirement(this.module, LoadingView.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      // Each build() call makes a new component with its own model and presenter.
      return new DaggerLogoutComponent(appComponent, module);
    }

    @Override
    public Builder setModule(LoadingView module) {
      // Null is rejected here with NullPointerException rather than at build(); a second call
      // replaces the earlier view.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }



    @Override
    public Application get() {
      // A null from application() becomes NullPointerException when the model or presenter is
      // first built, not when the component is created.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }



    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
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

  private static class ManagerProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }



    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<CacheService> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }



    @Override
    public CacheService get() {
      return Preconditions.checkNotNull(appComponent.cacheService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }



    @Override
    public ModelRepository get() {
      // The model's ModelRepository comes from AppComponent.apiService(); the method name and the
      // type differ, so trace the repository from here.
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
