package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.OrderStatus;

/**
 * View that shows an order status, or that the status query failed.
 */
public interface OrderStatusView extends IView {
    void showOrderStatus(OrderStatus orderStatus);
    void showQueryFailed();
}
