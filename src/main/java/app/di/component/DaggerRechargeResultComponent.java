/*
 * Builds the object graph that gives a RechargeResultActivity its presenter. The Builder collects
 * an AppComponent and an OrderStatusView, and build() checks both and calls the private
 * constructor. initialize() then chains providers: four small adapters pull the repository, Gson,
 * Application and RxErrorHandler from the AppComponent; these feed a memoized RechargeStatusModel
 * provider; and that model, the view and the error handler feed a memoized RechargeResultPresenter
 * provider. injectRechargeResultActivity asks for the presenter and passes it to ActivityInjector.
 * Nothing is read from the AppComponent until a provider's get() runs, so a null from it surfaces
 * at injection time, not in build().
 */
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
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRechargeResultComponent implements RechargeResultComponent {
  private Provider<ModelRepository> repository;

  private Provider<Application> application;

  private Provider<com.google.gson.Gson> gson;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the model and every later get() on this
   * component instance returns that same object.
   */
  private Provider<RechargeStatusModel> rechargeStatusModel;

  private Provider<OrderStatusView> rechargeResultModule;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * Also memoized, so repeated injections through one component instance share a single presenter,
   * while a new component builds a new one.
   */
  private Provider<RechargeResultPresenter> rechargeResultPresenter;

  private DaggerRechargeResultComponent(AppComponent appComponentParam,
      OrderStatusView rechargeResultModuleParam) {

    initialize(appComponentParam, rechargeResultModuleParam);
  }

  public static RechargeResultComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignment matters because each factory call reads fields assigned above it.
   * Moving a line up would pass null providers, and the bound method reference
   * rechargeStatusModel::get throws NullPointerException at once if that field is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final OrderStatusView rechargeResultModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.rechargeStatusModel = DoubleCheck.provider(RechargeStatusModelFactory.create(repository, gson, application));
    // Wraps the view given to the builder so it can go where a Provider is expected; each get()
    // returns that same instance.
    this.rechargeResultModule = InstanceFactory.create(rechargeResultModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    // rechargeStatusModel::get adapts the cached model provider to a plain Provider, so the
    // presenter factory still reaches the one memoized model.
    this.rechargeResultPresenter = DoubleCheck.provider(RechargeResultPresenterFactory.create(rechargeStatusModel::get, rechargeResultModule, rxErrorHandler));
  }

  @Override
  public void injectRechargeResultActivity(RechargeResultActivity activity) {
    injectRechargeResultActivity2(activity);
  }

  /**
   * The get() call here is what first triggers building the presenter and, through it, the model
   * and the AppComponent lookups. The returned instance is ignored by the public inject method.
   */
  private RechargeResultActivity injectRechargeResultActivity2(RechargeResultActivity instance) {
    ActivityInjector.injectPresenter(instance, rechargeResultPresenter.get());
    return instance;
  }

  /**
   * The setters may be called in either order, and a second call replaces the first value. A null
   * argument fails at once with NullPointerException.
   */
  private static final class Builder implements RechargeResultComponent.Builder {
    private OrderStatusView orderStatusView;

    private AppComponent appComponent;

    @Override
    public Builder setModule(OrderStatusView module) {
      this.orderStatusView = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public RechargeResultComponent build() {
      // If either requirement is unset, build() throws IllegalStateException naming the missing
      // type, so both setters must run before build().
      Preconditions.checkBuilderRequirement(orderStatusView, OrderStatusView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRechargeResultComponent(appComponent, orderStatusView);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks the repository up from AppComponent.apiService() on every get() without caching it. A
   * null result throws NullPointerException with the message below.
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
   * Unlike the model and presenter, this provider is handed to the presenter factory unwrapped, so
   * each get() re-queries the AppComponent.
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
