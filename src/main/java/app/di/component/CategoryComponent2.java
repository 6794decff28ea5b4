/*
 * Declares how a CategoryFragment receives its dependencies: a builder collects a CategoryModule
 * and the AppComponent, then build() returns a component that injects it.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.CategoryModule;
import com.melronia.fsn.ui.fragment.category.CategoryFragment;

public interface CategoryComponent2 {
    void injectCategoryFragment(CategoryFragment fragment);

    interface Builder{

        CategoryComponent2.Builder setModule(CategoryModule module);

        CategoryComponent2.Builder setAppComponent(AppComponent appComponent);

        CategoryComponent2 build();
    }
}
