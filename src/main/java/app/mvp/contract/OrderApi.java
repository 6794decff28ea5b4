/*
 * Model contract for orders. It creates and verifies an order from an OrderReq, queries packages
 * from a ComboReq and fetches user info. Each result is a BaseResp emitted by an Observable.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.PackageEntity;
import com.melronia.fsn.mvp.model.entity.UserInfoRes;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.ComboReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.Body;

public interface OrderApi extends IModel {
    Observable<BaseResp<OrderEntity>> createOrder(@Body OrderReq req);

    /**
     * Emits a BaseResp whose Boolean payload holds the verification result for the order described
     * by req.
     */
    Observable<BaseResp<Boolean>> verifyOrder(@Body OrderReq req);

    Observable<BaseResp<PackageEntity>> queryPackages(ComboReq comboReq);

    Observable<BaseResp<UserInfoRes>> getUserInfo(BaseReq req);
}
