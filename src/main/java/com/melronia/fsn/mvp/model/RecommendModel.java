/*
 * Ranking and recommendation model. Rank books and rank labels are both requested with a RankReq,
 * recommended books come back as a paged response, and submitFeedback reports a book id to
 * markRecommendViewed. Every method fetches ApiService from ServiceProvider and returns the
 * endpoint's Observable without changes. onDestroy clears gson and application after the base
 * cleanup.
 */
package com.melronia.fsn.mvp.model;

import android.app.Application;

import com.arms.mvp.BaseModel;
import com.google.gson.Gson;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.entity.RecommendBookRes;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.NovelReq;
import com.melronia.fsn.mvp.model.remote.req.RankReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;
import com.melronia.fsn.mvp.model.remote.resp.RankLabel;

import app.mvp.contract.RankModel;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

public class RecommendModel extends BaseModel implements RankModel {
    Application application;
    Gson gson;

    public RecommendModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<List<RankBook>>> getRankBooks(RankReq rankReq) {
        return ServiceProvider.getService(ApiService.class).queryRanking(rankReq);
    }


    @Override
    public Observable<BaseResp<List<RankLabel>>> getRankLabels(RankReq rankLabelReq) {
        // Label queries take the same RankReq type as getRankBooks but go to queryRankingLabel.
        return ServiceProvider.getService(ApiService.class).queryRankingLabel(rankLabelReq);
    }

    @Override
    public Observable<PageResp<RecommendBookRes>> getRecommendBooks(RecommendBookReq recommendBookReq) {
        return ServiceProvider.getService(ApiService.class).getRecommendBooks(recommendBookReq);
    }

    @Override
    public Observable<BaseResp<Object>> submitFeedback(String id) {
        // The caller supplies only the id string, which is wrapped in a new NovelReq before it
        // reaches markRecommendViewed.
        return ServiceProvider.getService(ApiService.class).markRecommendViewed(new NovelReq(id));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
