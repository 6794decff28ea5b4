package app.di.component;

import com.melronia.fsn.ui.activity.SearchActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.SearchPageView;

/**
 * The builder needs a SearchPageView module plus the AppComponent.
 */
public interface SearchActivityComponent {
    //This method is used to initialize and inject the presenter
    void inject(SearchActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        SearchActivityComponent build();

        Builder setModule(SearchPageView module);
    }
}
