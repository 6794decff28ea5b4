/*
 * Model contract with one paged call: given a page number, it emits a PageResp wrapping a list of
 * RechargeOrderEntity.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import io.reactivex.Observable;

import java.util.List;

public interface RechargeOrderModel extends IModel {
    Observable<PageResp<List<RechargeOrderEntity>>> getRechargeOrders(int page);
}
