/*
 * Declares how a RechargeResultActivity receives its dependencies: a builder takes an
 * OrderStatusView and the AppComponent, and build() returns the component that injects it.
 */
package app.di.component;

import app.core.di.component.AppComponent;
import app.mvp.contract.OrderStatusView;
import com.melronia.fsn.ui.activity.RechargeResultActivity;

/**
 * 注入器绑定
 */
public interface RechargeResultComponent {
    void injectRechargeResultActivity(RechargeResultActivity activity);

    interface Builder{

        RechargeResultComponent.Builder setModule(OrderStatusView module);

        RechargeResultComponent.Builder setAppComponent(AppComponent appComponent);
        RechargeResultComponent build();
    }
}
