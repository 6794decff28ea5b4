/*
 * Declares the injection contract for VerifyCodeActivity; its Builder takes an AppComponent and a
 * UserInfoView, then build() returns the component.
 */
package app.di.component;

import com.melronia.fsn.ui.activity.VerifyCodeActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.UserInfoView;

public interface VerifyCodeComponent {
    void inject(VerifyCodeActivity activity);
    interface Builder {
        Builder setAppComponent(AppComponent appComponent);
        VerifyCodeComponent build();
        Builder setModule(UserInfoView module);
    }
}
