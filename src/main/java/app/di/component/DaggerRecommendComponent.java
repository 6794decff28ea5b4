/*
 * Injects a RecommendFragment with its presenter. A Builder gathers the AppComponent and the
 * RecommendView, and build() rejects a missing one before initialize() wires the providers. The
 * repository, Gson and Application adapters feed a memoized RecommendModel provider. That model,
 * the view and the RxErrorHandler adapter feed a memoized RecommendPresenter provider. inject()
 * resolves the presenter and hands it to FragmentInjector, so the graph is built lazily on the
 * first injection rather than at build().
 */
package app.di.component;

import android.app.Application;

import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import app.mvp.contract.RecommendView;
import com.arms.base.FragmentInjector;
import com.melronia.fsn.mvp.model.RecommendModel;
import com.melronia.fsn.mvp.model.RecommendModelFactory;
import com.melronia.fsn.mvp.presenter.RecommendPresenter;
import com.melronia.fsn.mvp.presenter.RecommendPresenterFactory;
import com.melronia.fsn.ui.fragment.recommend.RecommendFragment;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRecommendComponent implements RecommendFragmentComponent {
  private Provider<ModelRepository> repository;

  private Provider<Application> application;

  private Provider<com.google.gson.Gson> gson;

  /**
   * DoubleCheck keeps the first model built and returns it on every later get() from this
   * component instance.
   */
  private Provider<RecommendModel> recommendModel;

  /**
   * Wraps the RecommendView given to the builder so the presenter factory can take it as a
   * Provider.
   */
  private Provider<RecommendView> recommendModule;

  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * Memoized, so one component instance hands the same RecommendPresenter to every fragment it
   * injects.
   */
  private Provider<RecommendPresenter> recommendPresenter;

  private DaggerRecommendComponent(AppComponent appComponentParam,
      RecommendView recommendModuleParam) {

    initialize(appComponentParam, recommendModuleParam);
  }

  public static RecommendFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The model line needs repository, gson and application already set, and the presenter line
   * needs recommendModel set, because recommendModel::get evaluates the field immediately and
   * would throw NullPointerException on null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final RecommendView recommendModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.recommendModel = DoubleCheck.provider(RecommendModelFactory.create(repository, gson, application));
    this.recommendModule = InstanceFactory.create(recommendModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.recommendPresenter = DoubleCheck.provider(RecommendPresenterFactory.create(recommendModel::get, recommendModule, rxErrorHandler));
  }

  @Override
  public void inject(RecommendFragment fragment) {
    injectRecommendFragment(fragment);
  }

  /**
   * Goes through FragmentInjector rather than ActivityInjector because the target is a fragment.
   * The first get() builds the presenter, the model and the AppComponent lookups.
   */
  private RecommendFragment injectRecommendFragment(RecommendFragment instance) {
    FragmentInjector.injectPresenter(instance, recommendPresenter.get());
    return instance;
  }

  /**
   * Both setters reject null at once with NullPointerException, and either may be called first.
   */
  private static final class Builder implements RecommendFragmentComponent.Builder {
    private RecommendView recommendView;

    private AppComponent appComponent;

    @Override
    public Builder setModule(RecommendView module) {
      this.recommendView = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Fails with IllegalStateException naming RecommendView or AppComponent if the matching setter
     * was skipped.
     */
    @Override
    public RecommendFragmentComponent build() {
      Preconditions.checkBuilderRequirement(recommendView, RecommendView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRecommendComponent(appComponent, recommendView);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls AppComponent.apiService() on each get(), not once, so the value is held only where a
   * DoubleCheck provider keeps the result built from it.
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
   * Passed to the presenter factory without memoizing, so each get() asks the AppComponent again
   * and fails with NullPointerException on null.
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
