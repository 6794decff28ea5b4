/*
 * Declares a component contract with separate injection methods for SearchBookActivity and
 * SearchTagMoreActivity; its Builder takes an AppComponent and one SearchView before build().
 */
package app.di.component;

import com.melronia.fsn.ui.activity.search.SearchBookActivity;
import com.melronia.fsn.ui.activity.search.SearchTagMoreActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.SearchView;

public interface SearchComponent {
    void injectSearchBook(SearchBookActivity activity);
    void injectSearchTagMore(SearchTagMoreActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        SearchComponent build();

        Builder setModule(SearchView module);
    }
}
