/*
 * Base subscriber for requests. Each instance fetches the RxErrorHandler from the application's
 * AppComponent when it is constructed. When it was given an IRxDisManger, it registers its
 * Disposable there at subscribe time. The no-argument constructor passes null, so such a
 * subscriber registers nothing.
 */
package com.dalreto.base.utils.rx.error_handler;

import android.app.Application;

import com.arms.base.App;
import com.dalreto.base.BaseAppManager;
import com.dalreto.base.i.IRxDisManger;

import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * An ErrorHandleSubscriber that uses the application's global RxErrorHandler. When it is given a
 * disposable manager, the subscription is added to it, so the owner's clear() cancels the request.
 */
public abstract class GErrorHandleSubscriber<T> extends ErrorHandleSubscriber<T> {
    private final IRxDisManger rxDisManger;

    public GErrorHandleSubscriber() {
        this(null);
    }

    public GErrorHandleSubscriber(IRxDisManger rxDisManger) {
        super(globalErrorHandler());
        this.rxDisManger = rxDisManger;
    }

    private static RxErrorHandler globalErrorHandler() {
        Application application = BaseAppManager.getInstance().getApplication();
        // The instanceof check guards the cast, and the null check covers an App whose component
        // has not been built yet.
        if (application instanceof App && ((App) application).getAppComponent() != null) {
            return ((App) application).getAppComponent().rxErrorHandler();
        }
        return null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (rxDisManger != null) {
            rxDisManger.addReqDisposable(d);
        }
    }
}
