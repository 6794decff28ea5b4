/*
 * Builds RechargePresenter objects for Dagger. get() constructs the presenter from an OrderApi and
 * an OrderView, then sets its error handler through RechargePresenterMembersInjector. The
 * providers are stored uncalled and queried once per get(), so every call yields a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.OrderApi;
import app.mvp.contract.OrderView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargePresenterFactory implements Factory<RechargePresenter> {
    private final Provider<OrderApi> firstProvider;
    
    private final Provider<OrderView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public RechargePresenterFactory(Provider<OrderApi> firstProvider,
            Provider<OrderView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static RechargePresenterFactory create(Provider<OrderApi> firstProvider,
            Provider<OrderView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new RechargePresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Constructor injection only, so the presenter's rxErrorHandler field is not set here.
     */
    public static RechargePresenter newInstance(OrderApi rechargeOrderModel,
            OrderView baseView) {
        return new RechargePresenter(rechargeOrderModel, baseView);
    }
    
    @Override
    public RechargePresenter get() {
        RechargePresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // This runs after construction, so rxErrorHandler is not assigned by this factory while
        // the constructor runs.
        RechargePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
