/*
 * Declares how a HelperActivity receives its dependencies: a builder takes a QuestionView and the
 * AppComponent, then build() returns the component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.QuestionView;
import com.melronia.fsn.ui.activity.HelperActivity;

public interface HelperComponent {
    void injectHelperActivity(HelperActivity activity);

    interface Builder{

        HelperComponent.Builder setModule(QuestionView module);

        HelperComponent.Builder setAppComponent(AppComponent appComponent);

        HelperComponent build();
    }
}
