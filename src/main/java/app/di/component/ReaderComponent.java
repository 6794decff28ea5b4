/*
 * Declares how a ReaderActivity receives its dependencies: a builder takes a BookDetailView2 and
 * the AppComponent, then build() returns the injecting component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.BookDetailView2;
import com.melronia.fsn.ui.activity.reader.ReaderActivity;

/**
 * 注入器绑定
 */
public interface ReaderComponent {
    void injectReaderActivity(ReaderActivity activity);

    interface Builder{

        ReaderComponent.Builder setModule(BookDetailView2 module);

        ReaderComponent.Builder setAppComponent(AppComponent appComponent);
        ReaderComponent build();
    }
}
