/*
 * Supplies a NovelFragment with a CategoryNovelPresenter, built from AppComponent services and a
 * caller-supplied RankView instance. The builder holds the RankView and the AppComponent until
 * build(), and the private constructor then lays out the provider chain. The model takes the
 * repository, Gson and Application, and the presenter takes the model, the RankView and the error
 * handler. DoubleCheck keeps one model and one presenter per component, created on the first
 * injectNovelFragment call.
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.RankView;
import javax.inject.Provider;
import com.arms.base.FragmentInjector;
import com.melronia.fsn.mvp.model.CategoryNovelModel;
import com.melronia.fsn.mvp.model.CategoryNovelModelFactory;
import com.melronia.fsn.mvp.presenter.CategoryNovelPresenter;
import com.melronia.fsn.mvp.presenter.CategoryNovelPresenterFactory;
import com.melronia.fsn.ui.fragment.category.novel.NovelFragment;
import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CategoryNovelComponent implements NovelComponent {
  /**
   * Holds the RankView passed to the builder, wrapped so the presenter factory can consume it as a
   * provider returning that same instance.
   */
  private Provider<RankView> categoryNovelModule;

  private Provider<ModelRepository> appServiceProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CategoryNovelModel> modelProvider;

  private Provider<CategoryNovelPresenter> presenterProvider;

  public static Builder builder() {
    return new CategoryNovelComponentBuilder();
  }

  /**
   * The first call triggers creation of the model and presenter. Every later fragment injected by
   * this component gets the identical presenter.
   */
  private NovelFragment injectMembers(NovelFragment instance) {
    
  FragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Field assignment order follows dependency order. The model factory needs its three providers
   * already set, and modelProvider::get throws NullPointerException if modelProvider is still null
   * when evaluated.
   */
  private void initialize(final AppComponent appComponentParam, final RankView categoryNovelModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Lazy and single-instance: nothing is fetched from AppComponent until the presenter's first
    // get() asks for the model.
    this.modelProvider = DoubleCheck.provider(CategoryNovelModelFactory.create(appServiceProvider, gsonProvider, applicationProvider));
    this.categoryNovelModule = InstanceFactory.create(categoryNovelModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    // Gson and Application go only to the model; the presenter sees just the cached model, the
    // RankView and the error handler.
    this.presenterProvider = DoubleCheck.provider(CategoryNovelPresenterFactory.create(modelProvider::get, categoryNovelModule, rxErrorHandlerProvider));
  }

  @Override
  public void injectNovelFragment(NovelFragment novelFragment) {
    injectMembers(novelFragment);
  }

  private CategoryNovelComponent(AppComponent appComponentParam, RankView categoryNovelModuleParam) {
    initialize(appComponentParam, categoryNovelModuleParam);
  }
  private static class AppServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // The AppComponent getter is consulted on each call, and a null return stops with
      // NullPointerException carrying the message shown.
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

  /**
   * A missing RankView or AppComponent at build() raises IllegalStateException naming that type.
   * Repeated build() calls produce separate components, each with its own cached presenter.
   */
  private static final class CategoryNovelComponentBuilder implements NovelComponent.Builder {
    private RankView categoryNovelModule;

    private AppComponent appComponent;

    @Override
    public NovelComponent build() {
      Preconditions.checkBuilderRequirement(categoryNovelModule, RankView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CategoryNovelComponent(appComponent, categoryNovelModule);
    }

    @Override
    public CategoryNovelComponentBuilder setModule(RankView module) {
      this.categoryNovelModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CategoryNovelComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
