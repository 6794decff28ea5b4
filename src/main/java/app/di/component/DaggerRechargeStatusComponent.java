/*
 * Supplies a RechargeStatusActivity with its presenter. The builder takes an AppComponent and an
 * OrderStatusView, and build() verifies both before the private constructor runs initialize(),
 * which links the providers in dependency order. Adapter providers fetch the repository, Gson,
 * Application and RxErrorHandler from the AppComponent on demand. The RechargeStatusModel and
 * RechargeStatusPresenter providers are memoized, and inject() pulls the presenter and hands it to
 * ActivityInjector. Because the model is cached per component instance, it is not shared with any
 * other component that builds its own RechargeStatusModel.
 */
package app.di.component;

import android.app.Application;

import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import app.mvp.contract.OrderStatusView;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.RechargeStatusModel;
import com.melronia.fsn.mvp.model.RechargeStatusModelFactory;
import com.melronia.fsn.mvp.presenter.RechargeStatusPresenter;
import com.melronia.fsn.mvp.presenter.RechargeStatusPresenterFactory;
import com.melronia.fsn.ui.activity.RechargeStatusActivity;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRechargeStatusComponent implements RechargeStatusComponent {
  private Provider<ModelRepository> repository;

  private Provider<Application> application;

  private Provider<com.google.gson.Gson> gson;

  /**
   * Memoized by DoubleCheck: there is one RechargeStatusModel per component instance, built on the
   * first get().
   */
  private Provider<RechargeStatusModel> rechargeStatusModel;

  /**
   * Holds the OrderStatusView passed to the builder; get() always returns that exact object.
   */
  private Provider<OrderStatusView> rechargeStatusModule;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * A single presenter per component instance; a second inject() through the same component reuses
   * it.
   */
  private Provider<RechargeStatusPresenter> rechargeStatusPresenter;

  private DaggerRechargeStatusComponent(AppComponent appComponentParam,
      OrderStatusView rechargeStatusModuleParam) {

    initialize(appComponentParam, rechargeStatusModuleParam);
  }

  public static RechargeStatusComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each step reads fields set by the steps above it, so the order must stay as it is. Reordering
   * would hand null providers to a factory or make rechargeStatusModel::get throw
   * NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final OrderStatusView rechargeStatusModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.rechargeStatusModel = DoubleCheck.provider(RechargeStatusModelFactory.create(repository, gson, application));
    this.rechargeStatusModule = InstanceFactory.create(rechargeStatusModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    // The presenter receives the model through a method reference onto the cached provider, and
    // the error handler through an uncached adapter that re-queries the AppComponent on each
    // get().
    this.rechargeStatusPresenter = DoubleCheck.provider(RechargeStatusPresenterFactory.create(rechargeStatusModel::get, rechargeStatusModule, rxErrorHandler));
  }

  @Override
  public void inject(RechargeStatusActivity activity) {
    injectRechargeStatusActivity(activity);
  }

  /**
   * The first call here builds the presenter and its model, and later calls on the same component
   * get the cached presenter.
   */
  private RechargeStatusActivity injectRechargeStatusActivity(RechargeStatusActivity instance) {
    ActivityInjector.injectPresenter(instance, rechargeStatusPresenter.get());
    return instance;
  }

  /**
   * A setter given null throws NullPointerException immediately, and calling a setter twice keeps
   * the last value.
   */
  private static final class Builder implements RechargeStatusComponent.Builder {
    private OrderStatusView orderStatusView;

    private AppComponent appComponent;

    @Override
    public Builder setModule(OrderStatusView module) {
      this.orderStatusView = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if setModule or setAppComponent was never called; the view is
     * checked first, so it is the one reported when both are missing.
     */
    @Override
    public RechargeStatusComponent build() {
      Preconditions.checkBuilderRequirement(orderStatusView, OrderStatusView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRechargeStatusComponent(appComponent, orderStatusView);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below keeps only the AppComponent reference and forwards get() to one of its
   * methods, rejecting a null result with NullPointerException.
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
