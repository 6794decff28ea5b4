/*
 * Creates HelperActivity's presenter from AppComponent and the QuestionView passed to the builder,
 * taking only the repository and the RxErrorHandler from AppComponent. The repository feeds a
 * cached HelperModel, and the model, the view and the error handler feed a cached HelperPresenter.
 * Both are made lazily and live as long as this component. build requires both inputs.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import app.mvp.contract.QuestionView;
import javax.inject.Provider;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.HelperModel;
import com.melronia.fsn.mvp.model.HelperModel_Factory;
import com.melronia.fsn.mvp.presenter.HelperPresenter;
import com.melronia.fsn.mvp.presenter.HelperPresenter_Factory;
import com.melronia.fsn.ui.activity.HelperActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires HelperActivity's presenter; the model needs only the repository.
 */
public final class DaggerHelperComponent implements HelperComponent {
  private Provider<ModelRepository> repository;

  /**
   * Wrapped by DoubleCheck, so HelperModel_Factory runs at most once per component.
   */
  private Provider<HelperModel> helperModel;

  private Provider<QuestionView> helperModule;

  /**
   * Reads AppComponent.rxErrorHandler() on every get, with no caching here.
   */
  private Provider<RxErrorHandler> rxErrorHandler;

  /**
   * Cached like the model, so every HelperActivity injected by this component receives this one
   * presenter.
   */
  private Provider<HelperPresenter> helperPresenter;

  private DaggerHelperComponent(AppComponent appComponentParam, QuestionView helperModuleParam) {
    initialize(appComponentParam, helperModuleParam);
  }

  public static HelperComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final QuestionView helperModuleParam) {
    this.repository = new RepositoryProvider(appComponentParam);
    // Needs repository already set. It must itself be set before helperModel::get below, which
    // captures the provider object when evaluated and throws NullPointerException on a null field.
    this.helperModel = DoubleCheck.provider(HelperModel_Factory.create(repository));
    this.helperModule = InstanceFactory.create(helperModuleParam);
    this.rxErrorHandler = new RxErrorHandlerProvider(appComponentParam);
    // The model supplier is passed as helperModel::get, typed as the contract the presenter takes.
    this.helperPresenter = DoubleCheck.provider(HelperPresenter_Factory.create(helperModel::get, helperModule, rxErrorHandler));
  }

  @Override
  public void injectHelperActivity(HelperActivity activity) {
    injectHelperActivityMembers(activity);
  }

  private HelperActivity injectHelperActivityMembers(HelperActivity instance) {
    // The presenter is created on the first get here and reused afterwards.
    ActivityInjector.injectPresenter(instance, helperPresenter.get());
    return instance;
  }

  /**
   * The setters reject null with NullPointerException and overwrite any earlier value, and build
   * rejects an input that was never set with IllegalStateException.
   */
  private static final class Builder implements HelperComponent.Builder {
    private QuestionView helperModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(QuestionView module) {
      this.helperModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HelperComponent build() {
      Preconditions.checkBuilderRequirement(helperModule, QuestionView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHelperComponent(appComponent, helperModule);
    }
  }

  /**
   * Calls apiService() each time and throws NullPointerException with the message if it returns
   * null.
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
   * The error handler follows the same pattern: no caching and no null allowed.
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
