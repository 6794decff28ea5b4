/*
 * Declares how a GenderSettingActivity receives its dependencies: a builder collects a SimpleView
 * and the AppComponent, and build() returns the component that injects it.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.SimpleView;
import com.melronia.fsn.ui.activity.GenderSettingActivity;

public interface GenderSettingComponent {
    void injectGenderSettingActivity(GenderSettingActivity activity);

    interface Builder{

        GenderSettingComponent.Builder setModule(SimpleView module);

        GenderSettingComponent.Builder setAppComponent(AppComponent appComponent);

        GenderSettingComponent build();
    }
}
