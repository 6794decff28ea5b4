/*
 * Model contract with one call that sends a FeedbackReq and emits an untyped BaseResp.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.remote.req.FeedbackReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

public interface FeedbackModel extends IModel {
    Observable<BaseResp> sendFeedback(FeedbackReq req);
}
