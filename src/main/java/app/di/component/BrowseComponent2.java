/*
 * Declares how a BrowseActivity receives its dependencies: a builder gathers a BrowseModule and
 * the AppComponent, and build() returns the injecting component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.BrowseModule;
import com.melronia.fsn.ui.activity.BrowseActivity;

public interface BrowseComponent2 {
    void injectBrowseActivity(BrowseActivity activity);

    interface Builder{

        BrowseComponent2.Builder setModule(BrowseModule module);

        BrowseComponent2.Builder setAppComponent(AppComponent appComponent);

        BrowseComponent2 build();
    }
}
