package app.di.component;

import app.core.di.component.AppComponent;
import app.di.module.UserModule;
import com.melronia.fsn.ui.activity.LoginActivity;
import com.melronia.fsn.ui.activity.LoginMethodActivity;

/**
 * One component serves two activities, so LoginMethodActivity and LoginActivity share one
 * UserModule and one AppComponent.
 */
public interface LoginComponent {
    void injectLoginMethodActivity(LoginMethodActivity activity);

    /**
     * One built component can inject both login screens.
     */
    void injectLoginActivity(LoginActivity activity);

    interface Builder{

        LoginComponent.Builder setModule(UserModule module);

        LoginComponent.Builder setAppComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
