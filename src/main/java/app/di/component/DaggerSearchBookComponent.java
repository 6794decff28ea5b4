/*
 * Provides one presenter to two screens, SearchBookActivity and SearchTagMoreActivity. The builder
 * takes a SearchView and an AppComponent, and build() rejects a missing one. initialize() derives
 * a memoized SearchBookModel from the AppComponent's repository alone, then a memoized
 * SearchBookPresenter from that model, the view and the AppComponent's RxErrorHandler. Both inject
 * methods read the same presenter provider, so two activities injected through one component
 * instance receive the same presenter object.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import app.mvp.contract.SearchView;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.SearchBookModel;
import com.melronia.fsn.mvp.model.SearchBookModelFactory;
import com.melronia.fsn.mvp.presenter.SearchBookPresenter;
import com.melronia.fsn.mvp.presenter.SearchBookPresenter_Factory;
import com.melronia.fsn.ui.activity.search.SearchBookActivity;
import com.melronia.fsn.ui.activity.search.SearchTagMoreActivity;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSearchBookComponent implements SearchComponent {
  private Provider<ModelRepository> repository;

  /**
   * Built from the repository only, and cached by DoubleCheck after the first get().
   */
  private Provider<SearchBookModel> searchBookModel;

  /**
   * Holds the SearchView from the builder; both activities' presenter uses this same view.
   */
  private Provider<SearchView> searchBookModule;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<SearchBookPresenter> searchBookPresenter;

  private DaggerSearchBookComponent(AppComponent appComponentParam,
      SearchView searchBookModuleParam) {

    initialize(appComponentParam, searchBookModuleParam);
  }

  public static SearchComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The repository must be assigned before the model factory reads it, and the model before
   * searchBookModel::get binds to it; a null field at that point throws NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final SearchView searchBookModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.searchBookModel = DoubleCheck.provider(SearchBookModelFactory.create(repository));
    this.searchBookModule = InstanceFactory.create(searchBookModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.searchBookPresenter = DoubleCheck.provider(SearchBookPresenter_Factory.create(searchBookModel::get, searchBookModule, rxErrorHandler));
  }

  @Override
  public void injectSearchBook(SearchBookActivity activity) {
    injectSearchBookActivity(activity);
  }

  /**
   * Uses the same searchBookPresenter provider as injectSearchBook. If one component instance
   * injects both activities, they share a presenter, and that presenter's view is the single
   * SearchView given to the builder.
   */
  @Override
  public void injectSearchTagMore(SearchTagMoreActivity activity) {
    injectSearchTagMoreActivity(activity);
  }

  private SearchBookActivity injectSearchBookActivity(SearchBookActivity instance) {
    ActivityInjector.injectPresenter(instance, searchBookPresenter.get());
    return instance;
  }

  /**
   * The first get() on this component, from either inject path, builds the model and presenter,
   * and later calls return them.
   */
  private SearchTagMoreActivity injectSearchTagMoreActivity(SearchTagMoreActivity instance) {
    ActivityInjector.injectPresenter(instance, searchBookPresenter.get());
    return instance;
  }

  /**
   * setModule and setAppComponent each throw NullPointerException on null and may be called in any
   * order.
   */
  private static final class Builder implements SearchComponent.Builder {
    private SearchView searchView;

    private AppComponent appComponent;

    @Override
    public Builder setModule(SearchView module) {
      this.searchView = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if either value is missing, checking the view before the
     * AppComponent.
     */
    @Override
    public SearchComponent build() {
      Preconditions.checkBuilderRequirement(searchView, SearchView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchBookComponent(appComponent, searchView);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards get() to AppComponent.apiService() each time and throws NullPointerException if it
   * returns null.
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
   * Same lookup pattern for rxErrorHandler(); the presenter factory receives this provider without
   * a cache around it.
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
