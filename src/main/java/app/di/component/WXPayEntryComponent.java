/*
 * Declares the injection contract for WXPayEntryActivity; its Builder accepts an AppComponent and
 * an ActionView, then build() returns the component.
 */
package app.di.component;

import com.fenvolor.bds.reader.wxapi.WXPayEntryActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.ActionView;

public interface WXPayEntryComponent {
    void inject(WXPayEntryActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);
        WXPayEntryComponent build();
        Builder setModule(ActionView module);
    }
}
