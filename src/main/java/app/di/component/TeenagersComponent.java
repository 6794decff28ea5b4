/*
 * Declares the injection contract for TeenagersActivity, whose Builder takes an AppComponent and a
 * TeenagersModule before build() returns the component.
 */
package app.di.component;

import com.melronia.fsn.ui.activity.teenager.TeenagersActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.TeenagersModule;

public interface TeenagersComponent {
    void inject(TeenagersActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        TeenagersComponent build();

        Builder setModule(TeenagersModule module);
    }
}
