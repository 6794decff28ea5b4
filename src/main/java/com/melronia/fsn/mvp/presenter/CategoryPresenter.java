/*
 * Connects the shared event bus to the view and keeps no data of its own. subscribeEvents runs
 * from the constructor, so all four subscriptions are live as soon as the presenter is built. None
 * of the methods here use the model that is passed in; it only goes to the base class.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.CategoryModule;
import app.mvp.contract.CacheModel;
import app.main.core.event.AccountEvent;
import app.main.core.event.BindEvent;
import login.event.EventBus;
import app.core.common.event.TabSwitchEvent;
import app.main.core.event.SessionEvent;

import com.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter that refreshes the view on account, session and bind events, and hands tab switches
 * to it.
 */
public class CategoryPresenter extends BasePresenter<CacheModel, CategoryModule> {

    public CategoryPresenter(CacheModel service, CategoryModule module) {
        super(service, module);
        subscribeEvents();
    }

    /**
     * Each subscription is handed to addDispose; a tab switch goes to the view's onTabEvent, the
     * other three all trigger refreshView.
     */
    private void subscribeEvents() {
        //订阅公共事件 start------------------------------------
        addDispose(EventBus.getDefault()
                .toObservable(TabSwitchEvent.class).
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

    /**
     * The event contents are ignored; bind, session and account events all lead to the same
     * refreshView call, so the view cannot tell which one fired.
     */
    private void handleEventFour(BindEvent event) throws Exception{
        mRootView.refreshView();
    }

    private void handleEventThree(SessionEvent event) throws Exception{
        mRootView.refreshView();
    }

    private void handleEventTwo(AccountEvent event) throws Exception {
        mRootView.refreshView();
    }


    /**
     * This is the only handler that passes the event itself on to the view.
     */
    private void handleEventOne(TabSwitchEvent event) throws Exception {
        mRootView.onTabEvent(event);
    }

    RxErrorHandler mErrorHandler;
    /**
     * Drops the error handler reference once the base class cleanup has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
