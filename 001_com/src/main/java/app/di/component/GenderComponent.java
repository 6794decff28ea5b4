package app.di.component;

import app.core.di.component.AppComponent;
import app.di.module.PlaceholderModule;
import com.melronia.fsn.ui.activity.GenderActivity;

/**
 * Injector contract for GenderActivity, built from a PlaceholderModule and the AppComponent.
 */
public interface GenderComponent {
    void injectGenderActivity(GenderActivity activity);

    interface Builder{

        GenderComponent.Builder setModule(PlaceholderModule module);

        GenderComponent.Builder setAppComponent(AppComponent appComponent);

        /**
         * Both setters must be called before build().
         */
        GenderComponent build();
    }
}
