/*
 * Connects RechargeActivity to a RechargePresenter assembled from a RechargeModel, the OrderView
 * given to the builder and AppComponent's RxErrorHandler. The model draws its repository, Gson and
 * Application from AppComponent through small provider classes that look the value up on each get.
 * Model and presenter sit behind DoubleCheck, so one component yields one of each, made on the
 * first injection and reused afterwards.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.di.component.AppComponent;
import app.mvp.contract.OrderView;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.RechargeModel;
import com.melronia.fsn.mvp.model.RechargeModelFactory;
import com.melronia.fsn.mvp.presenter.RechargePresenter;
import com.melronia.fsn.mvp.presenter.RechargePresenterFactory;
import com.melronia.fsn.ui.activity.recharge.RechargeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRechargeComponent implements RechargeComponent {
  private Provider<Application> applicationProvider;

  private Provider<ModelRepository> serviceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<RechargeModel> modelProvider;

  /**
   * Returns the OrderView from setModule every time; the presenter uses it as its view.
   */
  private Provider<OrderView> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<RechargePresenter> presenterProvider;

  private DaggerRechargeComponent(AppComponent appComponentParam, OrderView orderViewParam) {

    initialize(appComponentParam, orderViewParam);
  }

  public static RechargeComponent.Builder builder() {
    return new Builder();
  }



  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final OrderView orderViewParam) {
    // Passed by value into RechargeModelFactory below together with the next two, so all three
    // must be assigned before that call.
    this.serviceProvider = new ServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(RechargeModelFactory.create(serviceProvider, gsonProvider, applicationProvider));
    this.moduleProvider = InstanceFactory.create(orderViewParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    // The method references capture their field values when this line runs, so moving it above any
    // assignment throws NullPointerException during construction.
    this.presenterProvider = DoubleCheck.provider(RechargePresenterFactory.create(modelProvider::get, moduleProvider::get, errorHandlerProvider::get));
  }

  @Override
  public void injectRechargeActivity(RechargeActivity activity) {
    injectActivity(activity);
  }

  private RechargeActivity injectActivity(RechargeActivity instance) {
    // Each call gets the memoized presenter, so several activities injected by one component share
    // it.
    ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements RechargeComponent.Builder {
    private AppComponent appComponent;

    private OrderView module;

    @Override
    public RechargeComponent build() {
      // OrderView is checked before AppComponent, so builder().setAppComponent(c).build() throws
      // IllegalStateException naming OrderView.
      Preconditions.checkBuilderRequirement(this.module, OrderView.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      // Every build() returns a separate component with its own model and presenter.
      return new DaggerRechargeComponent(appComponent, module);
    }

    @Override
    public Builder setModule(OrderView module) {
      // Null fails here with NullPointerException; the last view set before build() wins.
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
      // A null application surfaces only when the model is first created, as NullPointerException.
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

  private static class ServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }



    @Override
    public ModelRepository get() {
      // The repository the model receives comes from AppComponent.apiService().
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
