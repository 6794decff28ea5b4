/*
 * Model contract with one call: it sends an OrderReq and emits a BaseResp wrapping an OrderStatus.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.OrderStatus;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

public interface OrderStatusModel extends IModel {
    Observable<BaseResp<OrderStatus>> checkOrderStatus(OrderReq orderReq);
}
