package app.mvp.contract;

import com.arms.mvp.___2;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;
import com.melronia.fsn.mvp.model.remote.req.CommonQuestionReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * Question contract returning all common questions wrapped in BaseResp.
 */
public interface QuestionApi extends ___2 {
    /**
     * The request object selects which questions come back.
     */
    Observable<BaseResp<List<CommonQuestion>>> getCommonQuestions(CommonQuestionReq req);
}
