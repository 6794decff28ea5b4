package app.di.component;

import com.melronia.fsn.ui.fragment.recommend.RecommendFragment;
import app.core.di.component.AppComponent;
import app.mvp.contract.RecommendView;

/**
 * Builder takes a RecommendView module together with the AppComponent before build().
 */
public interface RecommendFragmentComponent {
    //This method is used to initialize and inject the presenter
    void inject(RecommendFragment activity);
    interface Builder {
        Builder setAppComponent(AppComponent appComponent);
        RecommendFragmentComponent build();
        Builder setModule(RecommendView module);
    }
}
