/*
 * Declares how a RechargeActivity receives its dependencies: a builder gathers an OrderView and
 * the AppComponent, and build() returns the injecting component.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.OrderView;
import com.melronia.fsn.ui.activity.recharge.RechargeActivity;

/**
 * 注入器绑定
 */
public interface RechargeComponent {
    void injectRechargeActivity(RechargeActivity activity);

    interface Builder{

        RechargeComponent.Builder setModule(OrderView module);

        RechargeComponent.Builder setAppComponent(AppComponent appComponent);
        RechargeComponent build();
    }
}
