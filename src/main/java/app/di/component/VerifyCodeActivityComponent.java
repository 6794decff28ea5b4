/*
 * Builds the dependency graph for VerifyCodeActivity. The Builder collects an AppComponent and a
 * UserInfoView, build() checks both, and initialize() chains providers: the repository, Gson and
 * Application taken from AppComponent feed a VerifyCodeModel, and that model, the UserInfoView and
 * an RxErrorHandler feed a VerifyCodePresenter. DoubleCheck keeps one model and one presenter per
 * component, created on first demand, and inject() passes the presenter to the activity through
 * ActivityInjector.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.di.component.AppComponent;
import app.mvp.contract.UserInfoView;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.VerifyCodeModel;
import com.melronia.fsn.mvp.model.VerifyCodeModelFactory;
import com.melronia.fsn.mvp.presenter.VerifyCodePresenter;
import com.melronia.fsn.mvp.presenter.VerifyCodePresenter_Factory;
import com.melronia.fsn.ui.activity.VerifyCodeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VerifyCodeActivityComponent implements VerifyCodeComponent {
  private Provider<ModelRepository> repositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<VerifyCodeModel> modelProvider;

  private Provider<UserInfoView> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<VerifyCodePresenter> presenterProvider;

  /**
   * Reached only via Builder.build(), after both arguments have been checked.
   */
  private VerifyCodeActivityComponent(AppComponent appComponent, UserInfoView moduleParam) {
    initialize(appComponent, moduleParam);

  }

  public static VerifyCodeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Fields must be assigned in this order: the model factory takes the earlier providers as
   * values, and the bound references passed to the presenter factory read modelProvider,
   * moduleProvider and errorHandlerProvider immediately, so a null field would throw
   * NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final UserInfoView moduleParam) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // Built once, on the first get(), then reused for every later call.
    this.modelProvider = DoubleCheck.provider(VerifyCodeModelFactory.create(repositoryProvider  , gsonProvider  , applicationProvider));

    // Returns the UserInfoView given to the builder on every get().
    this.moduleProvider = InstanceFactory.create(moduleParam);
    // Here RxErrorHandlerProvider supplies the RxErrorHandler from AppComponent.rxErrorHandler().
    this.errorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    // The presenter gets three arguments in the order model, UserInfoView, RxErrorHandler, and is
    // memoized so repeated inject calls on this component share it.
    this.presenterProvider = DoubleCheck.provider(VerifyCodePresenter_Factory.create(modelProvider::get  , moduleProvider::get  , errorHandlerProvider::get));

  }

  @Override
  public void inject(VerifyCodeActivity activity) {
    injectVerifyCodeActivity(activity);

  }

  private VerifyCodeActivity injectVerifyCodeActivity(VerifyCodeActivity instance) {
    // The first call builds presenter and model; a null from an AppComponent accessor surfaces
    // here as NullPointerException.
    com.arms.base.ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements VerifyCodeComponent.Builder {
    private UserInfoView module;

    private AppComponent appComponent;

    @Override
    public VerifyCodeComponent build() {
      // Throws IllegalStateException for a setter never called, so call both setters before
      // build().
      Preconditions.checkBuilderRequirement(module, UserInfoView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VerifyCodeActivityComponent(appComponent, module);
    }

    @Override
    public Builder setModule(UserInfoView module) {
      // A null UserInfoView is rejected immediately with NullPointerException.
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
   * Each nested provider calls its AppComponent accessor on every get(), caching nothing, and
   * throws NullPointerException with the given message on a null result.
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

  private static class RepositoryProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // The repository handed to the model factory comes from AppComponent.apiService().
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
