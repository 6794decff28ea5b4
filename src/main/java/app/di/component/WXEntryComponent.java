/*
 * Declares the injection contract for WXEntryActivity; its Builder accepts an AppComponent and a
 * BaseView, then build() returns the component.
 */
package app.di.component;

import com.fenvolor.bds.reader.wxapi.WXEntryActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.BaseView;

public interface WXEntryComponent {
    void inject(WXEntryActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);

        WXEntryComponent build();

        Builder setModule(BaseView module);
    }
}
