/*
 * Declares how BookshelfFragment gets its dependencies: a Builder takes an AppComponent and a
 * BookshelfModule, and the built component's inject fills the fragment.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.BookshelfModule;
import com.melronia.fsn.ui.fragment.bookshelf.BookshelfFragment;

public interface BookshelfFragmentComponent {
    void inject(BookshelfFragment fragment);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        Builder setModule(BookshelfModule module);

        BookshelfFragmentComponent build();
    }
}
