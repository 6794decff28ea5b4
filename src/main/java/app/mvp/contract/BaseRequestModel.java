/*
 * Model contract with one generic call: it sends any BaseReq and emits a raw, untyped BaseResp.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

public interface BaseRequestModel extends IModel {
    Observable<BaseResp> sendRequest(BaseReq baseReq);
}
