/*
 * Loads the common questions for one problem type and shows them, or shows a message when the
 * response cannot be used.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.QuestionApi;
import app.mvp.contract.QuestionView;
import app.rx.lifecycle.RxLifecycleUtils;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.CommonQuestion;
import com.melronia.fsn.mvp.model.remote.req.CommonQuestionReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HelperPresenter extends BasePresenter<QuestionApi, QuestionView> {
    public HelperPresenter(QuestionApi service, QuestionView module) {
        super(service, module);
    }
    RxErrorHandler mErrorHandler;
    /**
     * problemType is sent unchanged in CommonQuestionReq. A null response, an unset flag or null
     * data all show the same message, while an empty list counts as data and is shown. Errors
     * raised by the request itself go to mErrorHandler instead, so this message is not shown for
     * them.
     */
    public void loadCommonQuestions(int problemType) {
        CommonQuestionReq param = new CommonQuestionReq(problemType);
        mModel.getCommonQuestions(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<CommonQuestion>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<List<CommonQuestion>> resp) {
                        if(resp != null && resp.isFlag() && resp.getData() != null && resp.getData() != null){
                            mRootView.showQuestions(resp.getData());
                        }else {
                            mRootView.showMessage("数据加载错误");
                        }
                    }
                });
    }

    /**
     * Releases the error handler reference after the base class cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
