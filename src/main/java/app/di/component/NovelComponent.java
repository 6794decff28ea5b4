/*
 * Declares how a NovelFragment receives its dependencies: a builder collects a RankView and the
 * AppComponent, then build() returns the component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.RankView;
import com.melronia.fsn.ui.fragment.category.novel.NovelFragment;

public interface NovelComponent {
    void injectNovelFragment(NovelFragment fragment);

    interface Builder{

        NovelComponent.Builder setModule(RankView module);

        NovelComponent.Builder setAppComponent(AppComponent appComponent);

        NovelComponent build();
    }
}
