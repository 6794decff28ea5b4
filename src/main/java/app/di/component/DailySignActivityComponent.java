/*
 * Declares DailySignActivity's injector: a Builder takes an AppComponent and an ActivityView, and
 * the built component's inject fills the activity.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.ActivityView;
import com.melronia.fsn.ui.activity.sign.DailySignActivity;

public interface DailySignActivityComponent {
    void inject(DailySignActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        Builder setModule(ActivityView module);

        DailySignActivityComponent build();
    }
}
