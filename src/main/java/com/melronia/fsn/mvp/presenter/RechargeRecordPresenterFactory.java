/*
 * Builds RechargeRecordPresenter objects for Dagger. get() constructs the presenter from a
 * RechargeOrderModel and a RechargeOrderView, then sets its error handler through
 * RechargeRecordPresenterMembersInjector. The three providers are kept without being called until
 * get(), which asks each once, so each call returns a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.RechargeOrderModel;
import app.mvp.contract.RechargeOrderView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargeRecordPresenterFactory implements Factory<RechargeRecordPresenter> {
    private final Provider<RechargeOrderModel> firstProvider;
    
    private final Provider<RechargeOrderView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public RechargeRecordPresenterFactory(Provider<RechargeOrderModel> firstProvider,
            Provider<RechargeOrderView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static RechargeRecordPresenterFactory create(Provider<RechargeOrderModel> firstProvider,
            Provider<RechargeOrderView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new RechargeRecordPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Constructor-only path, so a presenter built here has no rxErrorHandler injected by this
     * factory.
     */
    public static RechargeRecordPresenter newInstance(RechargeOrderModel rechargeOrderModel,
            RechargeOrderView baseView) {
        return new RechargeRecordPresenter(rechargeOrderModel, baseView);
    }
    
    @Override
    public RechargeRecordPresenter get() {
        RechargeRecordPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // This happens after construction, so the presenter's constructor cannot rely on
        // rxErrorHandler being set here.
        RechargeRecordPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
