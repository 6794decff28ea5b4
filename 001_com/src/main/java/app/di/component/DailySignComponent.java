package app.di.component;

import android.app.Application;

import app.mvp.contract.ActivityView;
import app.supply.ValueSupplier;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.DailySignModel;
import com.melronia.fsn.mvp.model.DailySignModelFactory;
import com.melronia.fsn.mvp.presenter.DailySignPresenter;
import com.melronia.fsn.mvp.presenter.DailySignPresenterFactory;
import com.melronia.fsn.ui.activity.sign.DailySignActivity;
import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import inject.internal.CachedProvider;
import inject.internal.Checks;
import inject.internal.InstanceProvider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Per-screen component for DailySignActivity, implementing DailySignActivityComponent rather than
 * a similarly named interface.
 */
public final class DailySignComponent implements DailySignActivityComponent {
  private ValueSupplier<ActivityView> dailySignModule;

  private ValueSupplier<ModelRepository> appServiceProvider;

  private ValueSupplier<RxErrorHandler> rxErrorHandlerProvider;

  private ValueSupplier<com.google.gson.Gson> gsonProvider;

  private ValueSupplier<Application> applicationProvider;

  private ValueSupplier<DailySignModel> modelProvider;

  private ValueSupplier<DailySignPresenter> presenterProvider;

  public static Builder builder() {
    return new DailySignComponentBuilder();
  }

  /**
   * Injects the cached presenter; repeated inject calls on one component hand out the same
   * presenter.
   */
  private DailySignActivity injectDailySignActivity(DailySignActivity instance) {
    
  ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Order follows dependencies: service suppliers, then model, then module and error handler, then
   * presenter.
   */
  private void initialize(final AppComponent appComponentParam, final ActivityView dailySignModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Cached so the model is created once per component on first presenter creation.
    this.modelProvider = CachedProvider.wrap(DailySignModelFactory.create(appServiceProvider, gsonProvider, applicationProvider));
    this.dailySignModule = InstanceProvider.of(dailySignModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    // The presenter gets the error handler but not the application or gson suppliers, which only
    // the model uses.
    this.presenterProvider = CachedProvider.wrap(DailySignPresenterFactory.create(modelProvider::get, dailySignModule, rxErrorHandlerProvider));
  }

  @Override
  public void inject(DailySignActivity dailySignActivity) {
    injectDailySignActivity(dailySignActivity);
  }

  /**
   * Private; create instances through builder(), which enforces both inputs.
   */
  private DailySignComponent(AppComponent appComponentParam, ActivityView dailySignModuleParam) {
    initialize(appComponentParam, dailySignModuleParam);
  }
  private static class AppServiceProvider implements ValueSupplier<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      return Checks.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements ValueSupplier<com.google.gson.Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Checks.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements ValueSupplier<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Checks.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Looks up rxErrorHandler() on each call; a null result throws with the shared message.
   */
  private static class RxErrorHandlerProvider implements ValueSupplier<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Checks.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class DailySignComponentBuilder implements DailySignActivityComponent.Builder {
    private ActivityView dailySignModule;

    private AppComponent appComponent;

    @Override
    public DailySignActivityComponent build() {
      // Missing view or AppComponent fails here, before any supplier is created.
      Checks.checkRequirement(dailySignModule, ActivityView.class);
      Checks.checkRequirement(appComponent, AppComponent.class);
      return new DailySignComponent(appComponent, dailySignModule);
    }

    @Override
    public DailySignComponentBuilder setModule(ActivityView module) {
      // Null rejected on entry, so the stored module is non-null once set.
      this.dailySignModule = Checks.requireNonNull(module);
      return this;
    }

    @Override
    public DailySignComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Checks.requireNonNull(appComponent);
      return this;
    }
  }
}
