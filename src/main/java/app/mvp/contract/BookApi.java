/*
 * Model contract for book data. Each call returns an RxJava Observable that emits a BaseResp
 * wrapping the payload.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.BookExpandEntity;
import com.melronia.fsn.mvp.model.remote.req.BookReq;
import com.melronia.fsn.mvp.model.remote.req.FromReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

import java.util.List;

public interface BookApi extends IModel {
    /**
     * Emits a BaseResp holding a list of keyword strings, built from the given FromReq.
     */
    Observable<BaseResp<List<String>>> getKeywords(FromReq fromReq);

    Observable<BaseResp<BookExpandEntity>> getBookExpand(BookReq req);
}
