/*
 * Model contract for paid content: orders and their verification, user info, book and chapter
 * purchases, purchased ids, chapter lists, chapter content, unlock data and urge-more requests.
 * getChapters and getContentBatch return a Single, which delivers exactly one result or an error.
 * The other calls return an Observable. Calls with a cacheControl parameter take that string next
 * to the request.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.Chapter;
import com.melronia.fsn.mvp.model.entity.ContentInfo;
import com.melronia.fsn.mvp.model.entity.OrderEntity;
import com.melronia.fsn.mvp.model.entity.PurchaseEntity;
import com.melronia.fsn.mvp.model.entity.UnlockChapterRes;
import com.melronia.fsn.mvp.model.entity.UserInfoRes;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.BatchReq;
import com.melronia.fsn.mvp.model.remote.req.FromReq;
import com.melronia.fsn.mvp.model.remote.req.OrderReq;
import com.melronia.fsn.mvp.model.remote.req.PurchaseReq;
import com.melronia.fsn.mvp.model.remote.req.QueryUrgeMore;
import com.melronia.fsn.mvp.model.remote.req.UrgeMoreReq;
import com.melronia.fsn.mvp.model.remote.res.UrgeMoreInfo;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;

public interface PurchaseApi extends IModel {
    Observable<BaseResp<OrderEntity>> getOrder(BaseReq orderReq);

    /**
     * Same signature as OrderApi.verifyOrder, so one OrderReq instance fits either contract.
     */
    Observable<BaseResp<Boolean>> verifyOrder(@Body OrderReq req);

    Observable<BaseResp<UserInfoRes>> getUserInfo(BaseReq req);

    Observable<BaseResp<PurchaseEntity>> purchaseBook(PurchaseReq req);

    Observable<BaseResp<List<String>>> getPurchasedIds(PurchaseReq req);

    /**
     * Keyed by a plain book id string rather than a request object, and emits the chapter list
     * once as a Single.
     */
    Single<BaseResp<List<Chapter>>> getChapters(String bookId, String cacheControl);

    /**
     * Takes the same arguments and yields the same payload as getBatchContent; the two differ only
     * in returning a Single versus an Observable.
     */
    Single<BaseResp<List<ContentInfo>>> getContentBatch(BatchReq bookId, String cacheControl);

    Observable<BaseResp<List<ContentInfo>>> getBatchContent(BatchReq req, String cacheControl);

    Observable<BaseResp<UnlockChapterRes>> getUnlockChapter(FromReq req);

    Observable<BaseResp<PurchaseEntity>> purchaseChapter(PurchaseReq req);

    Observable<BaseResp<UrgeMoreInfo>> getUrgeMore(@Body QueryUrgeMore req, String cacheControl);

    /**
     * The payload is typed Object, so callers get no typed data from the response.
     */
    Observable<BaseResp<Object>> submitUrge(@Body UrgeMoreReq req);
}
