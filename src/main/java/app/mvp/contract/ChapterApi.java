/*
 * Model contract for related books, with both calls taking a RelatedBookReq. getRelatedBook emits
 * one BookDetailRes and getRelatedBooks emits a list of Book, each wrapped in BaseResp inside an
 * Observable.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.BookDetailRes;
import com.melronia.fsn.mvp.model.remote.req.RelatedBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

import java.util.List;

public interface ChapterApi extends IModel {
    Observable<BaseResp<BookDetailRes>> getRelatedBook(RelatedBookReq req);

    Observable<BaseResp<List<Book>>> getRelatedBooks(RelatedBookReq req);
}
