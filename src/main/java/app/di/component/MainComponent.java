/*
 * Declares how a MainActivity receives its dependencies: a builder gathers a ReaderView and the
 * AppComponent, then build() returns the component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.ReaderView;
import com.melronia.fsn.ui.activity.MainActivity;

/**
 * 注入器绑定
 */
public interface MainComponent {
    void injectMainActivity(MainActivity activity);

    interface Builder{

        MainComponent.Builder setModule(ReaderView module);

        MainComponent.Builder setAppComponent(AppComponent appComponent);
        MainComponent build();
    }
}
