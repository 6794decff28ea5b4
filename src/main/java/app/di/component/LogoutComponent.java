/*
 * Declares how a LogoutActivity receives its dependencies: a builder takes a LoadingView and the
 * AppComponent, then build() returns the component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.LoadingView;
import com.melronia.fsn.ui.activity.LogoutActivity;

public interface LogoutComponent {
    void injectLogoutActivity(LogoutActivity activity);

    interface Builder{

        LogoutComponent.Builder setModule(LoadingView module);

        LogoutComponent.Builder setAppComponent(AppComponent appComponent);

        LogoutComponent build();
    }
}
