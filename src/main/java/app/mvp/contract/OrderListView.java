/*
 * View contract that receives a list for each of three order kinds: recharge, consume and
 * give-away. Each list comes with the same two boolean flags, totalCost and append.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.ConsumeOrderRes;
import com.melronia.fsn.mvp.model.entity.GiveAwayOrderRes;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;

import java.util.List;

public interface OrderListView extends IView {
    void showRechargeOrders(List<RechargeOrderEntity> orderEntities, boolean totalCost, boolean append);

    void showConsumeOrders(List<ConsumeOrderRes> orderEntities, boolean totalCost, boolean append);

    void showGiveAwayOrders(List<GiveAwayOrderRes> orderEntities, boolean totalCost, boolean append);
}
