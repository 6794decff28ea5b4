/*
 * Declares one injecting component for two activities, both built from a single UserView and the
 * AppComponent.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.UserView;
import com.melronia.fsn.ui.activity.LoginActivity;
import com.melronia.fsn.ui.activity.LoginMethodActivity;

public interface LoginComponent {
    /**
     * The two inject overloads share one builder, so both activities receive dependencies built
     * from the same UserView.
     */
    void inject(LoginMethodActivity activity);

    void inject(LoginActivity activity);

    interface Builder{

        /**
         * Builder methods here are named module and appComponent rather than setModule and
         * setAppComponent.
         */
        LoginComponent.Builder module(UserView module);

        LoginComponent.Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
