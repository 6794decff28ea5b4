/*
 * Connects a DailySignActivity to a DailySignPresenter through providers derived from an
 * AppComponent and a supplied ActivityView. The public inject method delegates to a private helper
 * that fetches the presenter and passes it, with the activity, to
 * ActivityInjector.injectPresenter. The model is built from the repository, Gson and Application.
 * The presenter is built from that model, the ActivityView and the error handler, and DoubleCheck
 * memoizes both for the component's lifetime. Construction happens only through the builder, after
 * both inputs are checked.
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.ActivityView;
import javax.inject.Provider;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.DailySignModel;
import com.melronia.fsn.mvp.model.DailySignModelFactory;
import com.melronia.fsn.mvp.presenter.DailySignPresenter;
import com.melronia.fsn.mvp.presenter.DailySignPresenterFactory;
import com.melronia.fsn.ui.activity.sign.DailySignActivity;
import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DailySignComponent implements DailySignActivityComponent {
  /**
   * Wraps the ActivityView given to the builder so it can be passed to the presenter factory as a
   * provider of that single instance.
   */
  private Provider<ActivityView> dailySignModule;

  private Provider<ModelRepository> appServiceProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<DailySignModel> modelProvider;

  private Provider<DailySignPresenter> presenterProvider;

  public static Builder builder() {
    return new DailySignComponentBuilder();
  }

  /**
   * The first presenterProvider.get() constructs model and presenter together. Later calls return
   * the cached presenter, so two activities injected by one component share it.
   */
  private DailySignActivity injectDailySignActivity(DailySignActivity instance) {
    
  ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * modelProvider has to be assigned before the presenter line, since the method reference
   * modelProvider::get captures the field's current value and fails on null. The model's own
   * providers likewise must precede the model factory.
   */
  private void initialize(final AppComponent appComponentParam, final ActivityView dailySignModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(DailySignModelFactory.create(appServiceProvider, gsonProvider, applicationProvider));
    this.dailySignModule = InstanceFactory.create(dailySignModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    // The presenter obtains the model only through modelProvider::get, so it always receives the
    // one memoized DailySignModel.
    this.presenterProvider = DoubleCheck.provider(DailySignPresenterFactory.create(modelProvider::get, dailySignModule, rxErrorHandlerProvider));
  }

  /**
   * The public entry point just forwards to the private helper; its return value is discarded.
   */
  @Override
  public void inject(DailySignActivity dailySignActivity) {
    injectDailySignActivity(dailySignActivity);
  }

  private DailySignComponent(AppComponent appComponentParam, ActivityView dailySignModuleParam) {
    initialize(appComponentParam, dailySignModuleParam);
  }
  private static class AppServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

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
      // The Application comes from AppComponent on every call; a null causes NullPointerException
      // here rather than a null inside the model.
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

  /**
   * Both setters throw NullPointerException on a null argument. build() throws
   * IllegalStateException if the ActivityView or AppComponent was never set, and otherwise returns
   * a new, independent component.
   */
  private static final class DailySignComponentBuilder implements DailySignActivityComponent.Builder {
    private ActivityView dailySignModule;

    private AppComponent appComponent;

    @Override
    public DailySignActivityComponent build() {
      Preconditions.checkBuilderRequirement(dailySignModule, ActivityView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DailySignComponent(appComponent, dailySignModule);
    }

    @Override
    public DailySignComponentBuilder setModule(ActivityView module) {
      this.dailySignModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public DailySignComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
