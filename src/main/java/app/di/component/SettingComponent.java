package app.di.component;

import com.melronia.fsn.ui.activity.SettingActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.SettingModule;

/**
 * The builder takes a SettingModule as its module alongside the AppComponent.
 */
public interface SettingComponent {
    //This method is used to initialize and inject the presenter
    void inject(SettingActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        SettingComponent build();

        Builder setModule(SettingModule module);
    }
}
