/*
 * Model contract whose three calls all emit a BaseResp wrapping List<Book>. They differ only in
 * request type: an UpdateReq, a plain BaseReq, or a RecommendReq. The same result handling
 * therefore fits all three.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendReq;
import com.melronia.fsn.mvp.model.remote.req.UpdateReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

import java.util.List;

public interface BookListModel extends IModel {
    Observable<BaseResp<List<Book>>> updateBooks(UpdateReq updateReq);

    Observable<BaseResp<List<Book>>> loadBooks(BaseReq baseReq);

    Observable<BaseResp<List<Book>>> recommendBooks(RecommendReq recommendReq);
}
