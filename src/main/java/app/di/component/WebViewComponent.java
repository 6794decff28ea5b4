package app.di.component;

import com.melronia.fsn.ui.activity.WebViewActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.NoticeView;

/**
 * The builder binds a NoticeView for WebViewActivity.
 */
public interface WebViewComponent {
    //This method is used to initialize and inject the presenter
    void inject(WebViewActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        WebViewComponent build();

        Builder setModule(NoticeView module);
    }
}
