/*
 * Supplies MainActivity with a MainPresenter built from a MainModel, the ReaderView passed to the
 * builder and the error handler from AppComponent. The builder must get both inputs; initialize
 * then wires the providers in dependency order. injectMainActivity asks the memoized presenter
 * provider, so the first injection builds model and presenter, and later injections through the
 * same component reuse them.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.di.component.AppComponent;
import app.mvp.contract.ReaderView;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.MainModel;
import com.melronia.fsn.mvp.model.MainModelFactory;
import com.melronia.fsn.mvp.presenter.MainPresenter;
import com.melronia.fsn.mvp.presenter.MainPresenter_Factory;
import com.melronia.fsn.ui.activity.MainActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMainComponent implements MainComponent {
  private Provider<Application> applicationProvider;

  private Provider<ModelRepository> serviceProvider;

  private Provider<Gson> gsonProvider;

  private Provider<MainModel> modelProvider;

  /**
   * Always yields the ReaderView given to setModule; the presenter gets it as its view.
   */
  private Provider<ReaderView> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<MainPresenter> presenterProvider;

  private DaggerMainComponent(AppComponent appComponentParam, ReaderView readerViewParam) {

    initialize(appComponentParam, readerViewParam);
  }

  public static MainComponent.Builder builder() {
    return new Builder();
  }



  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final ReaderView readerViewParam) {
    // These three are passed by value to MainModelFactory below, so they must be assigned before
    // it or the factory would keep nulls.
    this.serviceProvider = new ServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(MainModelFactory.create(serviceProvider, gsonProvider, applicationProvider));
    this.moduleProvider = InstanceFactory.create(readerViewParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
    // Unlike the model factory, this one takes method references; each binds its field when
    // evaluated, so moving this line above the assignments would throw NullPointerException in
    // initialize.
    this.presenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(modelProvider::get, moduleProvider::get, errorHandlerProvider::get));
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectActivity(activity);
  }

  private MainActivity injectActivity(MainActivity instance) {
    // The DoubleCheck wrapper means two activities injected through one component share a single
    // MainPresenter, while separate components never share one.
    ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements MainComponent.Builder {
    private AppComponent appComponent;

    private ReaderView module;

    @Override
    public MainComponent build() {
      // The view is checked before the AppComponent, so a builder missing both reports ReaderView
      // in its IllegalStateException.
      Preconditions.checkBuilderRequirement(this.module, ReaderView.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new DaggerMainComponent(appComponent, module);
    }

    @Override
    public Builder setModule(ReaderView module) {
      // Rejects null at once with NullPointerException; calling it again just replaces the stored
      // view.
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
      // A null application surfaces as NullPointerException when the model is first built, not
      // when the component is created.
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
      // Reads AppComponent.apiService(), whose result the model receives as its ModelRepository.
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
