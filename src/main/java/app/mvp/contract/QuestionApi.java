/*
 * Model contract that fetches common questions from a CommonQuestionReq, emitted as a list inside
 * BaseResp through an RxJava Observable.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;
import com.melronia.fsn.mvp.model.remote.req.CommonQuestionReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

import java.util.List;

public interface QuestionApi extends IModel {
    Observable<BaseResp<List<CommonQuestion>>> getCommonQuestions(CommonQuestionReq req);
}
