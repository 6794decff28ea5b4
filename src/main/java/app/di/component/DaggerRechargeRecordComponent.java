/*
 * Supplies RechargeRecordActivity with a RechargeRecordPresenter built from a RechargeRecordModel,
 * the RechargeOrderView given to the builder and the RxErrorHandler from AppComponent. Calls run
 * in a fixed order: the builder receives both inputs, build() checks them and runs initialize, and
 * injectRechargeRecordActivity then pulls the presenter. Model and presenter providers are
 * DoubleCheck-wrapped, so both are created on that first pull and kept for the life of the
 * component. AppComponent-backed values are fetched anew whenever a provider's get() runs.
 */
package app.di.component;

import android.app.Application;

import app.data.repository.ModelRepository;
import app.core.di.component.AppComponent;
import app.mvp.contract.RechargeOrderView;
import com.arms.base.ActivityInjector;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.RechargeRecordModel;
import com.melronia.fsn.mvp.model.RechargeRecordModelFactory;
import com.melronia.fsn.mvp.presenter.RechargeRecordPresenter;
import com.melronia.fsn.mvp.presenter.RechargeRecordPresenterFactory;
import com.melronia.fsn.ui.activity.RechargeRecordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRechargeRecordComponent implements RechargeRecordComponent {
    private Provider<Application> applicationProvider;

    private Provider<ModelRepository> serviceProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Memoized, so the presenter factory and any later caller share the first RechargeRecordModel
     * created.
     */
    private Provider<RechargeRecordModel> modelProvider;

    /**
     * Gives back the RechargeOrderView from setModule unchanged.
     */
    private Provider<RechargeOrderView> moduleProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<RechargeRecordPresenter> presenterProvider;

    /**
     * Private; only Builder.build() reaches it, after confirming neither argument is null.
     */
    private DaggerRechargeRecordComponent(AppComponent appComponentParam, RechargeOrderView rechargeOrderViewParam) {

        initialize(appComponentParam, rechargeOrderViewParam);
    }

    public static RechargeRecordComponent.Builder builder() {
        return new Builder();
    }




    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam, final RechargeOrderView rechargeOrderViewParam) {
        // Service, Gson and application providers go in before the model factory because that
        // factory is handed their current field values.
        this.serviceProvider = new ServiceProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.modelProvider = DoubleCheck.provider(RechargeRecordModelFactory.create(serviceProvider, gsonProvider, applicationProvider));
        this.moduleProvider = InstanceFactory.create(rechargeOrderViewParam);
        this.errorHandlerProvider = new ErrorHandlerProvider(appComponentParam);
        // Bound method references read their fields at this point, so all three providers must be
        // set already; otherwise initialize throws NullPointerException.
        this.presenterProvider = DoubleCheck.provider(RechargeRecordPresenterFactory.create(modelProvider::get, moduleProvider::get, errorHandlerProvider::get));
    }

    @Override
    public void injectRechargeRecordActivity(RechargeRecordActivity activity) {
        injectActivity(activity);
    }

    private RechargeRecordActivity injectActivity(RechargeRecordActivity instance) {
        // Reuses the one presenter of this component, so separate activities need separate
        // components for separate presenters.
        ActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private static final class Builder implements RechargeRecordComponent.Builder {
        private AppComponent appComponent;

        private RechargeOrderView module;

        @Override
        public RechargeRecordComponent build() {
            // View before AppComponent: if both are missing, the IllegalStateException names
            // RechargeOrderView.
            Preconditions.checkBuilderRequirement(this.module, RechargeOrderView.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerRechargeRecordComponent(appComponent, module);
        }

        @Override
        public Builder setModule(RechargeOrderView module) {
            // Rejects null immediately; calling again replaces the stored view.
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
            // A null application is reported as NullPointerException when the model is first
            // built, not at build().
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
            // Fetches Gson from AppComponent each time get() runs.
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
            // Supplies the model's ModelRepository via AppComponent.apiService().
            return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
