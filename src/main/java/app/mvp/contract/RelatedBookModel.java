/*
 * Model contract with one call that sends a RelatedBookReq and emits a BaseResp wrapping a
 * RelatedBookRes.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.RelatedBookRes;
import com.melronia.fsn.mvp.model.remote.req.RelatedBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

public interface RelatedBookModel extends IModel {
    Observable<BaseResp<RelatedBookRes>> getFinishRecommend(RelatedBookReq req);
}
