/*
 * Declares how a BookDetailActivity receives its dependencies: a builder takes a BookDetailView
 * and the AppComponent, and build() yields the injecting component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.BookDetailView;
import com.melronia.fsn.ui.activity.BookDetailActivity;

/**
 * 注入器绑定
 */
public interface BookDetailComponent {
    void injectBookDetailActivity(BookDetailActivity activity);

    interface Builder{

        BookDetailComponent.Builder setModule(BookDetailView module);

        BookDetailComponent.Builder setAppComponent(AppComponent appComponent);
        BookDetailComponent build();
    }
}
