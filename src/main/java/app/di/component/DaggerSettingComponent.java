/*
 * Equips a SettingActivity with its SettingPresenter. The builder takes an AppComponent and a
 * SettingModule, which here is the view object handed to the presenter, and build() insists on
 * both. initialize() wraps the AppComponent's repository, Gson and Application in adapters that
 * feed a memoized SettingModel provider. That model, the view and the RxErrorHandler adapter then
 * feed a memoized SettingPresenter provider. inject() resolves the presenter and passes it to
 * ActivityInjector.
 */
package app.di.component;

import android.app.Application;

import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import app.mvp.contract.SettingModule;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.SettingModel;
import com.melronia.fsn.mvp.model.SettingModelFactory;
import com.melronia.fsn.mvp.presenter.SettingPresenter;
import com.melronia.fsn.mvp.presenter.SettingPresenter_Factory;
import com.melronia.fsn.ui.activity.SettingActivity;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<ModelRepository> repository;

  private Provider<Application> application;

  private Provider<com.google.gson.Gson> gson;

  /**
   * DoubleCheck memoizes the SettingModel, so it is built on the first get() and reused for the
   * life of this component instance.
   */
  private Provider<SettingModel> settingModel;

  /**
   * The SettingModule given to the builder, wrapped so the presenter factory can take it as a
   * Provider.
   */
  private Provider<SettingModule> settingModule;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * One presenter per component instance, reused by every inject() call on it.
   */
  private Provider<SettingPresenter> settingPresenter;

  private DaggerSettingComponent(AppComponent appComponentParam, SettingModule settingModuleParam) {

    initialize(appComponentParam, settingModuleParam);
  }

  public static SettingComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The order is required: the three adapters must exist before the model factory reads them, and
   * settingModel must be set before settingModel::get binds to it, or a NullPointerException
   * follows.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final SettingModule settingModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.settingModel = DoubleCheck.provider(SettingModelFactory.create(repository, gson, application));
    this.settingModule = InstanceFactory.create(settingModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    // The presenter sees the cached model through the method reference, while the error handler
    // comes through an uncached adapter.
    this.settingPresenter = DoubleCheck.provider(SettingPresenter_Factory.create(settingModel::get, settingModule, rxErrorHandler));
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  /**
   * Resolving the presenter here is the point where the model and the AppComponent lookups
   * actually happen.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    ActivityInjector.injectPresenter(instance, settingPresenter.get());
    return instance;
  }

  /**
   * Either setter throws NullPointerException on null, and the setters may be called in any order.
   */
  private static final class Builder implements SettingComponent.Builder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(SettingModule module) {
      this.settingModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if setModule or setAppComponent was
     * never called.
     */
    @Override
    public SettingComponent build() {
      Preconditions.checkBuilderRequirement(settingModule, SettingModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSettingComponent(appComponent, settingModule);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls apiService() on each get(), so AppComponent errors or nulls appear only when the model
   * is first built.
   */
  private static class RepositoryProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to gson() and rejects null, like the other adapters here.
   */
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

  /**
   * Re-queries rxErrorHandler() on each get(); the presenter factory holds this provider directly.
   */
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
}
