/*
 * Declares the injection entry point for AccountDetailFragment and a fluent Builder whose setters
 * each return the Builder, so the calls chain before build.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.OrderListView;
import com.melronia.fsn.ui.fragment.AccountDetailFragment;

/**
 * Contract for injecting AccountDetailFragment; an instance comes from a Builder given both an
 * AppComponent and an OrderListView.
 */
public interface AccountDetailComponent {
    void injectAccountDetailFragment(AccountDetailFragment fragment);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        Builder setModule(OrderListView module);

        AccountDetailComponent build();
    }
}
