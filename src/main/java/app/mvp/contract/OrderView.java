/*
 * View contract covering loading, empty and error states. It also shows an OrderEntity or a
 * PackageEntity, dismisses a dialog, and shows details from a MessageEvent.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.PackageEntity;

import login.event.MessageEvent;

public interface OrderView extends IView {
    void showLoading();

    void showEmpty();

    void showError();

    void showOrder(OrderEntity orderEntity);

    void showPackage(PackageEntity packageEntity);

    void dismissDialog();

    void showDetail(MessageEvent messageEvent);
}
