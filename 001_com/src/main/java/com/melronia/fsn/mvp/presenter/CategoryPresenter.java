package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.CategoryModule;
import app.mvp.contract.CacheModel;
import app.main.core.event.AccountEvent;
import app.main.core.event.BindEvent;
import login.event.EventBus;
import login.event.LoginEvent;
import app.main.core.event.SessionEvent;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter that refreshes the view on login, account, session and bind events.
 */
public class CategoryPresenter extends BasePresenter<CacheModel, CategoryModule> {

    public CategoryPresenter(CacheModel service, CategoryModule module) {
        super(service, module);
        subscribeEvents();
    }

    /**
     * Each subscription is handed to ___5; login goes to the view's onLogin, the other three all
     * trigger refresh.
     */
    private void subscribeEvents() {
        //订阅公共事件 start------------------------------------
        addDispose(EventBus.getDefault()
                .toObservable(LoginEvent.class).
                        subscribe((e) -> {
                            handleEventOne(e);
                        })
        );

        addDispose(EventBus.getDefault()
                .toObservable(AccountEvent.class).
                        subscribe((e) -> {
                            handleEventTwo(e);
                        })
        );

        addDispose(EventBus.getDefault()
                .toObservable(SessionEvent.class).
                        subscribe((e) -> {
                            handleEventThree(e);
                        })
        );
        addDispose(EventBus.getDefault()
                .toObservable(BindEvent.class).
                        subscribe((e) -> {
                            handleEventFour(e);
                        })
        );
        //订阅公共事件 end------------------------------------
    }

    private void handleEventFour(BindEvent event) throws Exception{
        mRootView.refresh();
    }

    private void handleEventThree(SessionEvent event) throws Exception{
        mRootView.refresh();
    }

    private void handleEventTwo(AccountEvent event) throws Exception {
        mRootView.refresh();
    }


    private void handleEventOne(LoginEvent event) throws Exception {
        mRootView.onLogin(event);
    }

    RxErrorHandler mErrorHandler;
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
