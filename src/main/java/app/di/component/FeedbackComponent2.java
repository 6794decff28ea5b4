/*
 * Declares how a FeedbackActivity receives its dependencies: a builder collects a FeedbackModule
 * and the AppComponent, then build() returns the injecting component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.FeedbackModule;
import com.melronia.fsn.ui.activity.FeedbackActivity;

public interface FeedbackComponent2 {
    void injectFeedbackActivity(FeedbackActivity activity);

    interface Builder{

        FeedbackComponent2.Builder setModule(FeedbackModule module);

        FeedbackComponent2.Builder setAppComponent(AppComponent appComponent);

        FeedbackComponent2 build();
    }
}
