package app.di.component;

import android.app.Application;

import app.mvp.contract.RelatedBookView;
import app.supply.ValueSupplier;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.FileSystemModel;
import com.melronia.fsn.mvp.model.FileSystemModelFactory;
import com.melronia.fsn.mvp.presenter.FileSystemPresenter;
import com.melronia.fsn.mvp.presenter.FileSystemPresenterFactory;
import com.melronia.fsn.ui.activity.FileSystemActivity;
import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import inject.internal.CachedProvider;
import inject.internal.Checks;
import inject.internal.InstanceProvider;

/**
 * Per-screen component: wires one FileSystemActivity to a presenter built from AppComponent
 * services plus the RelatedBookView passed to the builder.
 */
public final class FileSystemComponent implements FileSystemComponent2 {
  private ValueSupplier<RelatedBookView> fileSystemModule;

  private ValueSupplier<ModelRepository> appServiceProvider;

  private ValueSupplier<com.google.gson.Gson> gsonProvider;

  private ValueSupplier<Application> applicationProvider;

  private ValueSupplier<FileSystemModel> modelProvider;

  private ValueSupplier<FileSystemPresenter> presenterProvider;

  public static Builder builder() {
    return new FileSystemComponentBuilder();
  }

  /**
   * Hands the activity the presenter from presenterProvider, so each injection against one
   * component instance receives the same cached presenter.
   */
  private FileSystemActivity injectMembers(FileSystemActivity instance) {
    
  ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Assignment order matters: each supplier must exist before a factory that captures it is
   * created, else a null supplier would be captured.
   */
  private void initialize(final AppComponent appComponentParam, final RelatedBookView fileSystemModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The model is cached, so every presenter lookup in this component shares one model instance.
    this.modelProvider = CachedProvider.wrap(FileSystemModelFactory.create(appServiceProvider, gsonProvider, applicationProvider));
    // The RelatedBookView is wrapped as a fixed supplier; it is the exact object handed to
    // setModule.
    this.fileSystemModule = InstanceProvider.of(fileSystemModuleParam);
    // Presenter is cached per component, so repeated get() calls never rebuild it.
    this.presenterProvider = CachedProvider.wrap(FileSystemPresenterFactory.create(modelProvider::get, fileSystemModule));
  }

  @Override
  public void injectFileSystemActivity(FileSystemActivity fileSystemActivity) {
    injectMembers(fileSystemActivity);
  }

  /**
   * Only reachable through the builder, which has already rejected missing arguments.
   */
  private FileSystemComponent(AppComponent appComponentParam, RelatedBookView fileSystemModuleParam) {
    initialize(appComponentParam, fileSystemModuleParam);
  }
  /**
   * Defers to AppComponent on each get(); a null from apiService() fails here with a message
   * rather than later inside the model.
   */
  private static class AppServiceProvider implements ValueSupplier<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      return Checks.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements ValueSupplier<com.google.gson.Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Checks.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements ValueSupplier<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Checks.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class FileSystemComponentBuilder implements FileSystemComponent2.Builder {
    private RelatedBookView fileSystemModule;

    private AppComponent appComponent;

    @Override
    public FileSystemComponent2 build() {
      // Both requirements are checked at build time, so a component never exists without its view
      // or its AppComponent.
      Checks.checkRequirement(fileSystemModule, RelatedBookView.class);
      Checks.checkRequirement(appComponent, AppComponent.class);
      return new FileSystemComponent(appComponent, fileSystemModule);
    }

    @Override
    public FileSystemComponentBuilder setModule(RelatedBookView module) {
      // Null is rejected at set time, so a later build() sees null only if the setter was never
      // called.
      this.fileSystemModule = Checks.requireNonNull(module);
      return this;
    }

    @Override
    public FileSystemComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Checks.requireNonNull(appComponent);
      return this;
    }
  }
}
