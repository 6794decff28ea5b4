package app.di.component;

import com.melronia.fsn.ui.activity.BookFinishRecommendActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.RelatedBookListView;

/**
 * The builder binds a RelatedBookListView for BookFinishRecommendActivity.
 */
public interface BookFinishRecommendComponent {
    //This method is used to initialize and inject the presenter
    void inject(BookFinishRecommendActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        BookFinishRecommendComponent build();

        Builder setModule(RelatedBookListView module);
    }
}
