/*
 * Passes a CommonQuestionReq to ApiService.getQuestionAnswer and returns its Observable unchanged.
 * It holds no Gson or Application, so there is nothing to release and no onDestroy override.
 */
package com.melronia.fsn.mvp.model;

import com.arms.mvp.BaseModel;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;
import com.melronia.fsn.mvp.model.remote.api.ApiService;
import com.melronia.fsn.mvp.model.remote.req.CommonQuestionReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import app.mvp.contract.QuestionApi;
import app.data.repository.ModelRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model of the help page: the common questions and their answers.
 */
public class HelperModel extends BaseModel implements QuestionApi {

    public HelperModel(ModelRepository repository) {
        super(repository);
    }

    @Override
    public Observable<BaseResp<List<CommonQuestion>>> getCommonQuestions(CommonQuestionReq req) {
        // The whole question list arrives in one BaseResp with no paging data.
        return ServiceProvider.getService(ApiService.class).getQuestionAnswer(req);
    }
}
