/*
 * Reading and purchase model. Every PurchaseApi method fetches ApiService from ServiceProvider and
 * returns that endpoint's stream directly, so chapter lists, chapter content, user info, orders
 * and purchases reach the caller without transformation. The two chapter calls getChapters and
 * getContentBatch return Single, and the rest return Observable, following the ApiService return
 * types. The class declares no fields of its own, so no state is shared between calls.
 */
package com.melronia.fsn.mvp.model;

import com.arms.mvp.BaseModel;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.ContentInfo;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.PurchaseEntity;
import com.melronia.fsn.mvp.model.entity.UnlockChapterRes;
import com.melronia.fsn.mvp.model.entity.UserInfoRes;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.BatchReq;
import com.melronia.fsn.mvp.model.remote.req.FromReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.req.PurchaseReq;
import com.melronia.fsn.mvp.model.remote.req.QueryUrgeMore;
import com.melronia.fsn.mvp.model.remote.req.UrgeMoreReq;
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.PurchaseApi;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ReaderModel extends BaseModel implements PurchaseApi {
    public ReaderModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<List<String>>> getPurchasedIds(PurchaseReq req) {
        return ServiceProvider.getService(ApiService.class).getPurchased(req);
    }

    @Override
    public Observable<BaseResp<UserInfoRes>> getUserInfo(BaseReq queryReq) {
        return ServiceProvider.getService(ApiService.class).getUserInfo(queryReq);
    }

    @Override
    public Observable<BaseResp<PurchaseEntity>> purchaseBook(PurchaseReq req) {
        // A whole-book purchase goes to ApiService.batchBuy, while purchaseChapter below uses
        // buyBook. Both take a PurchaseReq and yield a PurchaseEntity.
        return ServiceProvider.getService(ApiService.class).batchBuy(req);
    }

    @Override
    public Observable<BaseResp<UrgeMoreInfo>> getUrgeMore(QueryUrgeMore queryUrgeMore, String novelId) {
        // novelId is passed through as the second ApiService argument, next to the query object.
        return ServiceProvider.getService(ApiService.class).getChapterEncrypt(queryUrgeMore, novelId);
    }

    @Override
    public Observable<BaseResp<OrderEntity>> getOrder(BaseReq baseReq) {
        // getOrder is answered by ApiService.renewContract, with the given BaseReq.
        return ServiceProvider.getService(ApiService.class).renewContract(baseReq);
    }

    @Override
    public Single<BaseResp<List<Chapter>>> getChapters(String s, String s1) {
        // Both strings are forwarded in the order received, and the Single emits one response or
        // an error.
        return ServiceProvider.getService(ApiService.class).getChapterList(s, s1);
    }

    @Override
    public Observable<BaseResp<List<ContentInfo>>> getBatchContent(BatchReq batchReq, String s1) {
        // Takes the same BatchReq as getContentBatch, but this variant returns an Observable from
        // getChapterContents instead of a Single.
        return ServiceProvider.getService(ApiService.class).getChapterContents(batchReq, s1);
    }

    @Override
    public Single<BaseResp<List<ContentInfo>>> getContentBatch(BatchReq batchReq, String s) {
        return ServiceProvider.getService(ApiService.class).getChapterContentsSingle(batchReq, s);
    }

    @Override
    public Observable<BaseResp<Boolean>> verifyOrder(OrderReq orderReq) {
        // Uses the same getContractInfo endpoint as RechargeModel.verifyOrder.
        return ServiceProvider.getService(ApiService.class).getContractInfo(orderReq);
    }



    @Override
    public Observable<BaseResp<UnlockChapterRes>> getUnlockChapter(FromReq fromReq) {
        return ServiceProvider.getService(ApiService.class).batchUnlockChapter(fromReq);
    }

    @Override
    public Observable<BaseResp<PurchaseEntity>> purchaseChapter(PurchaseReq purchaseReq) {
        return ServiceProvider.getService(ApiService.class).buyBook(purchaseReq);
    }

    @Override
    public Observable<BaseResp<Object>> submitUrge(UrgeMoreReq purchaseReq) {
        return ServiceProvider.getService(ApiService.class).urgeMoreNovel(purchaseReq);
    }

    @Override
    public void onDestroy() {
        // Only the base cleanup runs, because this model holds no Gson or Application fields to
        // release.
        super.onDestroy();
    }

}
