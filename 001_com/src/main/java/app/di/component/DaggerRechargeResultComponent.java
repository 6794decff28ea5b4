package app.di.component;

import android.app.Application;

import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import app.mvp.contract.OrderStatusView;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.RechargeStatusModel;
import com.melronia.fsn.mvp.model.RechargeStatusModelFactory;
import com.melronia.fsn.mvp.presenter.RechargeResultPresenter;
import com.melronia.fsn.mvp.presenter.RechargeResultPresenterFactory;
import com.melronia.fsn.ui.activity.RechargeResultActivity;
import app.supply.ValueSupplier;
import inject.internal.Checks;
import inject.internal.InstanceProvider;
import inject.internal.CachedProvider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Reuses RechargeStatusModel and its factory, while pairing them with RechargeResultPresenter and
 * RechargeResultActivity.
 */
public final class DaggerRechargeResultComponent implements RechargeResultComponent {
  private ValueSupplier<ModelRepository> repository;

  private ValueSupplier<Application> application;

  private ValueSupplier<com.google.gson.Gson> gson;

  private ValueSupplier<RechargeStatusModel> rechargeStatusModel;

  private ValueSupplier<OrderStatusView> rechargeResultModule;

  private ValueSupplier<RxErrorHandler> rxErrorHandler;

  private ValueSupplier<RechargeResultPresenter> rechargeResultPresenter;

  private DaggerRechargeResultComponent(AppComponent appComponentParam,
      OrderStatusView rechargeResultModuleParam) {

    initialize(appComponentParam, rechargeResultModuleParam);
  }

  public static RechargeResultComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final OrderStatusView rechargeResultModuleParam) {
    // The three suppliers have to exist before the shared model factory captures them.
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    // Same model construction as the recharge-status component; changing
    // RechargeStatusModelFactory's parameters affects both components.
    this.rechargeStatusModel = CachedProvider.wrap(RechargeStatusModelFactory.create(repository, gson, application));
    // The field is named for the result module but holds the OrderStatusView that was given to the
    // builder.
    this.rechargeResultModule = InstanceProvider.of(rechargeResultModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    // Created last; needs the model, module and error-handler suppliers already assigned.
    this.rechargeResultPresenter = CachedProvider.wrap(RechargeResultPresenterFactory.create(rechargeStatusModel::get, rechargeResultModule, rxErrorHandler));
  }

  @Override
  public void injectRechargeResultActivity(RechargeResultActivity activity) {
    injectRechargeResultActivity2(activity);
  }

  private RechargeResultActivity injectRechargeResultActivity2(RechargeResultActivity instance) {
    // Requests a presenter from the supplier on each injection.
    ActivityInjector.injectPresenter(instance, rechargeResultPresenter.get());
    return instance;
  }

  private static final class Builder implements RechargeResultComponent.Builder {
    private OrderStatusView orderStatusView;

    private AppComponent appComponent;

    @Override
    public Builder setModule(OrderStatusView module) {
      this.orderStatusView = Checks.checkNotNull(module);
      return this;
    }

    @Override
    public RechargeResultComponent build() {
      // Both builder inputs are mandatory; construction never starts with either one missing.
      Checks.checkRequirement(orderStatusView, OrderStatusView.class);
      Checks.checkRequirement(appComponent, AppComponent.class);
      return new DaggerRechargeResultComponent(appComponent, orderStatusView);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Checks.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryProvider implements ValueSupplier<ModelRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // The null check is applied when the value is requested, not when the component is built.
      return Checks.checkReturned(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements ValueSupplier<com.google.gson.Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      // A null Gson from the AppComponent throws at this point.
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
      // A null Application from the AppComponent throws at this point.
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
      // A null error handler throws while the presenter is being built.
      return Checks.checkReturned(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
