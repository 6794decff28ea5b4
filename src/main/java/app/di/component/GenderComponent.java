/*
 * Declares how a GenderActivity receives its dependencies: a builder gathers a PlaceholderView and
 * the AppComponent, then build() returns the component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.PlaceholderView;
import com.melronia.fsn.ui.activity.GenderActivity;

public interface GenderComponent {
    void injectGenderActivity(GenderActivity activity);

    interface Builder{

        GenderComponent.Builder setModule(PlaceholderView module);

        GenderComponent.Builder setAppComponent(AppComponent appComponent);

        GenderComponent build();
    }
}
