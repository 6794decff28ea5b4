/*
 * Model contract of three calls, each emitting an RxJava Observable of a BaseResp wrapper. A
 * SignReq yields a User, a RecommendReq yields a list of Book, and a plain BaseReq yields
 * Activities. Subscribers unwrap the payload from the BaseResp.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.Activities;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendReq;
import com.melronia.fsn.mvp.model.remote.req.SignReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

import java.util.List;

public interface ActivityModel extends IModel {
    Observable<BaseResp<User>> sign(SignReq signReq);

    Observable<BaseResp<List<Book>>> getRecommendBooks(RecommendReq recommendBookReq);

    Observable<BaseResp<Activities>> getActivities(BaseReq baseReq);
}
