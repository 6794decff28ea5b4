package app.di.component;

import com.melronia.fsn.ui.activity.RechargeStatusActivity;
import app.core.di.component.AppComponent;
import app.mvp.contract.OrderStatusView;

/**
 * Build with both setAppComponent and setModule before build(); the view type is OrderStatusView.
 */
public interface RechargeStatusComponent {
    //This method is used to initialize and inject the presenter
    void inject(RechargeStatusActivity activity);

    interface Builder {
        Builder setAppComponent(AppComponent appComponent);
        RechargeStatusComponent build();
        Builder setModule(OrderStatusView module);
    }
}
