/*
 * A narrower SMS contract holding only the send and code-login calls, with the same signatures
 * those methods have in SmsApi.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.SmsReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

public interface SmsLoginApi extends IModel {
    Observable<BaseResp> sendSms(SmsReq smsType);

    Observable<BaseResp<User>> loginWithCode(SmsReq body);
}
