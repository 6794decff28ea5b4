/*
 * Model contract with four calls. Labels and rank books both take a RankReq and emit a BaseResp of
 * a list. Recommendations take a RecommendBookReq and emit one paged RecommendBookRes.
 * submitFeedback sends a single sex string and emits a BaseResp of Object.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.entity.RecommendBookRes;
import com.melronia.fsn.mvp.model.remote.req.RankReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;
import com.melronia.fsn.mvp.model.remote.resp.RankLabel;

import io.reactivex.Observable;

import java.util.List;

public interface RankModel extends IModel {
    Observable<BaseResp<List<RankLabel>>> getRankLabels(RankReq rankReq);

    Observable<BaseResp<List<RankBook>>> getRankBooks(RankReq byTagReq);

    Observable<PageResp<RecommendBookRes>> getRecommendBooks(RecommendBookReq recommendReq);

    Observable<BaseResp<Object>> submitFeedback(String sex);

}
