/*
 * Model contract for SMS-based login. It sends a code, logs in with that code and looks up a
 * mobile number, each returned as an Observable of BaseResp.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.FindMobile;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.FindMobileReq;
import com.melronia.fsn.mvp.model.remote.req.SmsReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

public interface SmsApi extends IModel {
    /**
     * Returns a raw BaseResp with no typed payload.
     */
    Observable<BaseResp> sendSms(SmsReq smsType);

    /**
     * Shares its SmsReq input and User result type with loginWithCode.
     */
    Observable<BaseResp<User>> loginBySms(SmsReq body);

    Observable<BaseResp<FindMobile>> findMobile(FindMobileReq req);

    Observable<BaseResp<User>> loginWithCode(SmsReq user);
}
