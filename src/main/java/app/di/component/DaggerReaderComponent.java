/*
 * Builds the ReaderPresenter for ReaderActivity from a ReaderModel, the BookDetailView2 handed to
 * the builder and AppComponent's error handler. This graph is smaller than its siblings: the model
 * takes only the repository provider, with no Gson or Application. build() validates both inputs
 * and initialize wires the providers in dependency order. The first injectReaderActivity call then
 * creates the single model and presenter this component will hold.
 */
package app.di.component;

import app.data.repository.ModelRepository;
import app.core.di.component.AppComponent;
import app.mvp.contract.BookDetailView2;
import com.arms.base.ActivityInjector;
import com.melronia.fsn.mvp.model.ReaderModel;
import com.melronia.fsn.mvp.model.ReaderModelFactory;
import com.melronia.fsn.mvp.presenter.ReaderPresenter;
import com.melronia.fsn.mvp.presenter.ReaderPresenterFactory;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerReaderComponent implements ReaderComponent {
    private Provider<ReaderPresenter> presenterProvider;

    private Provider<RxErrorHandler> provideErrorHandlerProvider;

    private Provider<ModelRepository> provideUserServiceProvider;

    private Provider<ReaderModel> proMainModelProvider;

    /**
     * Holds the BookDetailView2 passed to setModule, returned unchanged on every get.
     */
    private Provider<BookDetailView2> provideLoginViewProvider;
    private DaggerReaderComponent(AppComponent appComponentParam,BookDetailView2 bookDetailView) {

        initialize(appComponentParam,bookDetailView);
    }

    public static ReaderComponent.Builder builder() {
        return new Builder();
    }



    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam,BookDetailView2 bookDetailView) {
        // Must be assigned before the model factory, which receives this field's value rather than
        // a reference to it.
        this.provideUserServiceProvider = new ServiceProvider(appComponentParam);
        this.proMainModelProvider = DoubleCheck.provider(ReaderModelFactory.create(provideUserServiceProvider));
        this.provideLoginViewProvider = InstanceFactory.create(bookDetailView);
        this.provideErrorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        // Each bound method reference reads its field now, so every provider above has to be set
        // already; a null one would throw NullPointerException here.
        this.presenterProvider = DoubleCheck.provider(ReaderPresenterFactory.create(proMainModelProvider::get,provideLoginViewProvider::get ,provideErrorHandlerProvider::get));
    }

    @Override
    public void injectReaderActivity(ReaderActivity activity) {
        injectActivity(activity);
    }

    private ReaderActivity injectActivity(ReaderActivity instance) {
        // Repeat injections through one component reuse the same presenter; a fresh presenter
        // needs a fresh component from builder().
        ActivityInjector.injectPresenter(instance,presenterProvider.get());
        return instance;
    }

    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }



        @Override
        public RxErrorHandler get() {
            // Null from rxErrorHandler() becomes NullPointerException when the presenter is first
            // built.
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ServiceProvider implements Provider<ModelRepository> {
        private final AppComponent appComponent;

        ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }



        @Override
        public ModelRepository get() {
            return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class Builder implements ReaderComponent.Builder {
        private BookDetailView2 module;
        private AppComponent appComponent;

        @Override
        public ReaderComponent build() {
             // The view check runs first, so with neither input set the IllegalStateException
             // names BookDetailView2.
             Preconditions.checkBuilderRequirement(this.module, BookDetailView2.class);
             Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);

            return new DaggerReaderComponent(appComponent,module);
        }

        @Override
        public Builder setModule(BookDetailView2 module) {
            // Null is refused at once; a second call overwrites the earlier view.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
