/*
 * Injects a CategoryPresenter into a CategoryFragment, building it from AppComponent's repository
 * and error handler plus a supplied CategoryModule. The builder gathers both inputs and the
 * constructor wires the providers once. The first injectCategoryFragment call then creates the
 * model and presenter lazily. Both are cached by DoubleCheck, so later injections through the same
 * component reuse them.
 */
package app.di.component;

import app.mvp.contract.CategoryModule;
import javax.inject.Provider;
import com.arms.base.FragmentInjector;
import com.melronia.fsn.mvp.model.CategoryModel;
import com.melronia.fsn.mvp.model.CategoryModelFactory;
import com.melronia.fsn.mvp.presenter.CategoryPresenter;
import com.melronia.fsn.mvp.presenter.CategoryPresenterFactory;
import com.melronia.fsn.ui.fragment.category.CategoryFragment;
import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CategoryComponent implements CategoryComponent2 {
  private Provider<CategoryModule> categoryModule;

  private Provider<ModelRepository> appServiceProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<CategoryModel> modelProvider;

  private Provider<CategoryPresenter> presenterProvider;

  public static Builder builder() {
    return new CategoryComponentBuilder();
  }

  /**
   * presenterProvider.get() builds the CategoryModel and presenter on first use and returns the
   * cached presenter afterwards.
   */
  private CategoryFragment injectMembers(CategoryFragment instance) {
    
  FragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * appServiceProvider must exist before the model factory, and modelProvider before the presenter
   * line, because modelProvider::get reads the field immediately and would throw on null.
   */
  private void initialize(final AppComponent appComponentParam, final CategoryModule categoryModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(CategoryModelFactory.create(appServiceProvider));
    this.categoryModule = InstanceFactory.create(categoryModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    // Only the model, the module instance and the error handler feed this presenter; the
    // repository reaches it only through the model.
    this.presenterProvider = DoubleCheck.provider(CategoryPresenterFactory.create(modelProvider::get, categoryModule, rxErrorHandlerProvider));
  }

  @Override
  public void injectCategoryFragment(CategoryFragment categoryFragment) {
    injectMembers(categoryFragment);
  }

  private CategoryComponent(AppComponent appComponentParam, CategoryModule categoryModuleParam) {
    initialize(appComponentParam, categoryModuleParam);
  }
  private static class AppServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // The null check runs on every get(), so a missing repository fails when the model is first
      // built, not when the component is built.
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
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
   * build() demands both the module and the AppComponent, throwing IllegalStateException for
   * whichever is unset. A null argument to a setter fails at once with NullPointerException.
   */
  private static final class CategoryComponentBuilder implements CategoryComponent2.Builder {
    private CategoryModule categoryModule;

    private AppComponent appComponent;

    @Override
    public CategoryComponent2 build() {
      Preconditions.checkBuilderRequirement(categoryModule, CategoryModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CategoryComponent(appComponent, categoryModule);
    }

    @Override
    public CategoryComponentBuilder setModule(CategoryModule module) {
      this.categoryModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CategoryComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
