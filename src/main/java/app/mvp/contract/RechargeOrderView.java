/*
 * View contract that receives a list of recharge orders together with an append flag.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.RechargeOrderEntity;

import java.util.List;

public interface RechargeOrderView extends IView {
    void showRechargeList(List<RechargeOrderEntity> orderEntities, boolean append);
}
