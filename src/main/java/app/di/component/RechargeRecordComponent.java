/*
 * Declares how a RechargeRecordActivity receives its dependencies: a builder collects a
 * RechargeOrderView and the AppComponent, and build() returns the component that injects it.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.RechargeOrderView;
import com.melronia.fsn.ui.activity.RechargeRecordActivity;

/**
 * 注入器绑定
 */
public interface RechargeRecordComponent {
    void injectRechargeRecordActivity(RechargeRecordActivity activity);

    interface Builder{

        RechargeRecordComponent.Builder setModule(RechargeOrderView module);

        RechargeRecordComponent.Builder setAppComponent(AppComponent appComponent);
        RechargeRecordComponent build();
    }
}
