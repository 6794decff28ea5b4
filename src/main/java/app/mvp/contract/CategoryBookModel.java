/*
 * Model contract with two calls that take the same CategoryBookReq. One emits a BaseResp wrapping
 * a list of strings. The other emits a paged PageResp of RankBook items.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.RankBook;
import com.melronia.fsn.mvp.model.remote.req.CategoryBookReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;
import com.melronia.fsn.mvp.model.remote.resp.PageResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;

public interface CategoryBookModel extends IModel {
    Observable<BaseResp<List<String>>> getCategories(@Body CategoryBookReq categoryBookReq);

    Observable<PageResp<List<RankBook>>> getRankBooks(CategoryBookReq categoryBookReq);
}
