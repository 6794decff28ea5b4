/*
 * Connects an AccountDetailFragment to its presenter. The builder gathers an OrderListView and an
 * AppComponent, and build() passes both to the private constructor, which runs initialize.
 * initialize wraps four AppComponent accessors in small Provider classes, combines the repository,
 * Gson and Application providers into a cached model provider, and feeds model, view and error
 * handler into a cached presenter provider. injectAccountDetailFragment asks that presenter
 * provider for its instance and hands it to FragmentInjector.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.di.component.AppComponent;
import app.mvp.contract.OrderListView;
import com.arms.base.FragmentInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.AccountDetailModel;
import com.melronia.fsn.mvp.model.AccountDetailModel_Factory;
import com.melronia.fsn.mvp.presenter.AccountDetailPresenter;
import com.melronia.fsn.mvp.presenter.AccountDetailPresenterFactory;
import com.melronia.fsn.ui.fragment.AccountDetailFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAccountDetailComponent implements AccountDetailComponent {
  /**
   * DoubleCheck makes this memoizing, so one component instance builds at most one
   * AccountDetailModel and returns it on every later get().
   */
  private Provider<AccountDetailModel> model;

  /**
   * Wraps the view object supplied to the builder; it is the only binding here that does not come
   * from AppComponent.
   */
  private Provider<OrderListView> module;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ModelRepository> apiService;

  private Provider<Gson> gsonProvider;

  /**
   * Also DoubleCheck-cached, so every fragment injected through the same component receives the
   * same presenter instance.
   */
  private Provider<AccountDetailPresenter> presenter;

  public static AccountDetailComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private AccountDetailFragment injectFragmentMembers(AccountDetailFragment instance) {
    // The first injection is the first call to presenter.get(), so this is where the presenter is
    // created; later injections reuse it.
    FragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final OrderListView moduleParam) {
    // These three fields must be set before the model line, because a bound method reference such
    // as this.apiService::get evaluates the field immediately and throws NullPointerException if
    // it is still null.
    this.apiService = new ApiServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.model =
        DoubleCheck.provider(
                AccountDetailModel_Factory.create(
                        this.apiService::get,
                        this.gsonProvider::get,
                        this.application::get));
    // InstanceFactory returns the exact object the caller supplied on every get().
    this.module = InstanceFactory.create(moduleParam);
    this.errorHandler = new ErrorHandlerProvider(appComponentParam);
    // Built last for the same reason as the model: model, module and errorHandler are dereferenced
    // by the method references right here.
    this.presenter =
        DoubleCheck.provider(
            AccountDetailPresenterFactory.create(
                this.model::get, this.module::get, this.errorHandler::get));
  }

  @Override
  public void injectAccountDetailFragment(AccountDetailFragment fragment) {
    injectFragmentMembers(fragment);
  }

  /**
   * Reachable only from Builder.build(), which has already rejected a missing module or
   * AppComponent.
   */
  private DaggerAccountDetailComponent(
      AppComponent appComponentParam, OrderListView moduleParam) {

    initialize(appComponentParam, moduleParam);
  }

  private static final class Builder implements AccountDetailComponent.Builder {
    private OrderListView module;

    private AppComponent appComponent;

    @Override
    public AccountDetailComponent build() {
      // checkBuilderRequirement throws IllegalStateException if the setter was never called; the
      // module is checked first, so it is the one reported when both are missing.
      Preconditions.checkBuilderRequirement(module, OrderListView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAccountDetailComponent(appComponent, module);
    }

    @Override
    public Builder setModule(OrderListView module) {
      // A null argument fails here with NullPointerException instead of surfacing later at
      // build().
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
   * Not cached: each get() calls appComponent.apiService() again and turns a null result into a
   * NullPointerException with the message below.
   */
  private static class ApiServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      return Preconditions.checkNotNull(
          appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Queried only by the presenter, not by the model.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
