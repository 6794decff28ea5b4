/*
 * Backs the daily sign-in screen with three requests, each delivering its result to the view on
 * the main thread. loadActivities fetches the activity data, shows its daily sign activity, then
 * starts loadRecommendBooks and stores the full data in WelfareManager. So recommended books are
 * requested after a successful activity load, unless loadRecommendBooks is called directly. signIn
 * does not depend on the other two.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.ActivityView;
import app.mvp.contract.ActivityModel;
import app.welfare.WelfareManager;
import app.rx.lifecycle.RxLifecycleUtils;

import com.arms.mvp.BasePresenter;
import com.melronia.fsn.mvp.model.entity.Activities;
import com.melronia.fsn.mvp.model.entity.Book;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.req.RecommendReq;
import com.melronia.fsn.mvp.model.remote.req.SignReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DailySignPresenter extends BasePresenter<ActivityModel, ActivityView> {
    public DailySignPresenter(ActivityModel service, ActivityView module) {
        super(service, module);
    }
    RxErrorHandler mErrorHandler;
    /**
     * The view is shown the day that was passed in, not anything from the returned User, and only
     * when the response flag is set; an unset flag shows nothing.
     */
    public void signIn(int day){
        SignReq param = new SignReq(day);
        mModel.sign(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<User> resp) {
                        if(resp != null && resp.isFlag()){
                            mRootView.showCount(day);
                        }
                    }

                });
    }

    public void loadActivities() {
        BaseReq param = new BaseReq();
        mModel.getActivities(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<Activities>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<Activities> resp) {
                        if(resp != null && resp.isFlag()){
                            mRootView.showActivity(resp.getData().getDailySignActivity());
                            // The recommendation request starts only after the activity is shown;
                            // its result comes back through observeOn on the main thread, so it is
                            // handled after this onNext returns.
                            loadRecommendBooks();
                            WelfareManager.INSTANCE.setActivities(resp.getData());
                        }else {
                            // A null response or an unset flag shows this message, and then
                            // neither the recommendations nor WelfareManager are touched.
                            mRootView.showMessage("数据错误");
                        }
                    }

                });
    }

    /**
     * Always requests with the key "dailywelfare"; an unset flag, null data or a missing view
     * leaves the screen unchanged and shows no message.
     */
    public void loadRecommendBooks(){
        mModel.getRecommendBooks(new RecommendReq("dailywelfare")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResp<List<Book>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResp<List<Book>> resp) {
                        if(resp != null && resp.isFlag()){
                            List<Book> recommendBooks = resp.getData();
                            if(recommendBooks != null &&  mRootView != null){
                                mRootView.showBooks(recommendBooks);
                            }

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
