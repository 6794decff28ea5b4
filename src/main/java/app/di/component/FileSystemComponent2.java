/*
 * Declares how a FileSystemActivity receives its dependencies: a builder takes a RelatedBookView
 * and the AppComponent, and build() returns the injecting component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.RelatedBookView;
import com.melronia.fsn.ui.activity.FileSystemActivity;

public interface FileSystemComponent2 {
    void injectFileSystemActivity(FileSystemActivity activity);

    interface Builder{

        FileSystemComponent2.Builder setModule(RelatedBookView module);

        FileSystemComponent2.Builder setAppComponent(AppComponent appComponent);

        FileSystemComponent2 build();
    }
}
