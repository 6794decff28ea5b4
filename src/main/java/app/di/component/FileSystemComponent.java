/*
 * Injects a FileSystemPresenter into a FileSystemActivity, built from AppComponent's repository,
 * Gson and Application plus a caller-supplied RelatedBookView. Unlike components with an error
 * handler, the presenter here takes only the model and the RelatedBookView. The builder checks
 * both inputs, and the private constructor wires the providers. The first injectFileSystemActivity
 * call then creates and caches the model and presenter through DoubleCheck.
 */
package app.di.component;

import android.app.Application;

import app.mvp.contract.RelatedBookView;
import javax.inject.Provider;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.FileSystemModel;
import com.melronia.fsn.mvp.model.FileSystemModelFactory;
import com.melronia.fsn.mvp.presenter.FileSystemPresenter;
import com.melronia.fsn.mvp.presenter.FileSystemPresenterFactory;
import com.melronia.fsn.ui.activity.FileSystemActivity;
import app.core.di.component.AppComponent;
import app.data.repository.ModelRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;

public final class FileSystemComponent implements FileSystemComponent2 {
  /**
   * Holds the RelatedBookView from the builder as a provider returning that one instance to the
   * presenter factory.
   */
  private Provider<RelatedBookView> fileSystemModule;

  private Provider<ModelRepository> appServiceProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<FileSystemModel> modelProvider;

  private Provider<FileSystemPresenter> presenterProvider;

  public static Builder builder() {
    return new FileSystemComponentBuilder();
  }

  /**
   * The first get() here builds the FileSystemModel and presenter. A second activity injected by
   * this component receives the same presenter object.
   */
  private FileSystemActivity injectMembers(FileSystemActivity instance) {
    
  ActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The three AppComponent-backed providers must be set before the model factory line.
   * modelProvider must be set before the presenter line, or modelProvider::get would throw
   * NullPointerException.
   */
  private void initialize(final AppComponent appComponentParam, final RelatedBookView fileSystemModuleParam) {    this.appServiceProvider = new AppServiceProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(FileSystemModelFactory.create(appServiceProvider, gsonProvider, applicationProvider));
    this.fileSystemModule = InstanceFactory.create(fileSystemModuleParam);
    // Two inputs only: the cached model via modelProvider::get and the RelatedBookView instance.
    this.presenterProvider = DoubleCheck.provider(FileSystemPresenterFactory.create(modelProvider::get, fileSystemModule));
  }

  @Override
  public void injectFileSystemActivity(FileSystemActivity fileSystemActivity) {
    injectMembers(fileSystemActivity);
  }

  private FileSystemComponent(AppComponent appComponentParam, RelatedBookView fileSystemModuleParam) {
    initialize(appComponentParam, fileSystemModuleParam);
  }
  private static class AppServiceProvider implements Provider<ModelRepository> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ModelRepository get() {
      // The repository is re-fetched from AppComponent whenever asked. A null return becomes a
      // NullPointerException here, but the cached model means this normally runs once per
      // component.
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
   * build() raises IllegalStateException for whichever of RelatedBookView or AppComponent is
   * missing. Each successful build() returns a fresh component with its own presenter cache.
   */
  private static final class FileSystemComponentBuilder implements FileSystemComponent2.Builder {
    private RelatedBookView fileSystemModule;

    private AppComponent appComponent;

    @Override
    public FileSystemComponent2 build() {
      Preconditions.checkBuilderRequirement(fileSystemModule, RelatedBookView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FileSystemComponent(appComponent, fileSystemModule);
    }

    @Override
    public FileSystemComponentBuilder setModule(RelatedBookView module) {
      this.fileSystemModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FileSystemComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
