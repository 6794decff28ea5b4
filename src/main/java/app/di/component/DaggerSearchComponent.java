/*
 * Hands a SearchActivity its SearchPresenter. The builder gathers a SearchPageView and an
 * AppComponent, and initialize() builds a memoized SearchModel from the AppComponent's repository
 * alone. It then builds a memoized SearchPresenter from that model, the view and the
 * AppComponent's RxErrorHandler. inject() resolves the presenter and passes it to
 * ActivityInjector, which is when the AppComponent is first queried.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import app.mvp.contract.SearchPageView;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.SearchModel;
import com.melronia.fsn.mvp.model.SearchModelFactory;
import com.melronia.fsn.mvp.presenter.SearchPresenter;
import com.melronia.fsn.mvp.presenter.SearchPresenter_Factory;
import com.melronia.fsn.ui.activity.SearchActivity;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSearchComponent implements SearchActivityComponent {
  private Provider<ModelRepository> repository;

  /**
   * DoubleCheck caches the SearchModel, so one component instance builds it at most once.
   */
  private Provider<SearchModel> searchModel;

  private Provider<SearchPageView> searchModule;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * Cached as well, so each inject() on one component instance receives the same presenter.
   */
  private Provider<SearchPresenter> searchPresenter;

  private DaggerSearchComponent(AppComponent appComponentParam, SearchPageView searchModuleParam) {

    initialize(appComponentParam, searchModuleParam);
  }

  public static SearchActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The steps run in dependency order: the repository before the model, and the model before
   * searchModel::get, which throws NullPointerException if the field is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final SearchPageView searchModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.searchModel = DoubleCheck.provider(SearchModelFactory.create(repository));
    this.searchModule = InstanceFactory.create(searchModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    // The method reference exposes the cached model provider as a plain Provider, so the presenter
    // factory still gets the memoized model.
    this.searchPresenter = DoubleCheck.provider(SearchPresenter_Factory.create(searchModel::get, searchModule, rxErrorHandler));
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  /**
   * The first get() here triggers creation of the model and the presenter; the returned activity
   * is not used by inject().
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    ActivityInjector.injectPresenter(instance, searchPresenter.get());
    return instance;
  }

  /**
   * A null argument to either setter fails at once with NullPointerException, and a repeated call
   * keeps the last value.
   */
  private static final class Builder implements SearchActivityComponent.Builder {
    private SearchPageView searchPageView;

    private AppComponent appComponent;

    @Override
    public Builder setModule(SearchPageView module) {
      this.searchPageView = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Rejects a missing view or AppComponent with IllegalStateException before the component is
     * created.
     */
    @Override
    public SearchActivityComponent build() {
      Preconditions.checkBuilderRequirement(searchPageView, SearchPageView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchComponent(appComponent, searchPageView);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the repository from apiService() on each get() and throws NullPointerException with
   * the message below if it is null.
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
   * Reads rxErrorHandler() from the AppComponent on every get(), with the same null check.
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
