/*
 * Model contract for three paged order lists: consume, recharge and give-away. Each call takes a
 * page number and emits a PageResp wrapping that page's list.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.ConsumeOrderRes;
import com.melronia.fsn.mvp.model.entity.GiveAwayOrderRes;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import io.reactivex.Observable;

import java.util.List;

public interface OrderListModel extends IModel {
    Observable<PageResp<List<ConsumeOrderRes>>> getConsumeOrders(int page);

    Observable<PageResp<List<RechargeOrderEntity>>> getRechargeOrders(int page);

    Observable<PageResp<List<GiveAwayOrderRes>>> getGiveAwayOrders(int page);
}
