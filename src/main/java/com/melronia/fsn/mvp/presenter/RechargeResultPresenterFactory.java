/*
 * Builds RechargeResultPresenter objects for Dagger. get() constructs the presenter from an
 * OrderStatusModel and an OrderStatusView, then sets its error handler through
 * RechargeResultPresenterMembersInjector. The providers are stored uncalled and each is queried
 * once per get(), so each call constructs a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.OrderStatusModel;
import app.mvp.contract.OrderStatusView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargeResultPresenterFactory implements Factory<RechargeResultPresenter> {
    private final Provider<OrderStatusModel> firstProvider;
    
    private final Provider<OrderStatusView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public RechargeResultPresenterFactory(Provider<OrderStatusModel> firstProvider,
            Provider<OrderStatusView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static RechargeResultPresenterFactory create(
            Provider<OrderStatusModel> firstProvider,
            Provider<OrderStatusView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new RechargeResultPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Constructor injection only, so mErrorHandler is not set by this path.
     */
    public static RechargeResultPresenter newInstance(OrderStatusModel orderStatusModel,
            OrderStatusView baseView) {
        return new RechargeResultPresenter(orderStatusModel, baseView);
    }
    
    @Override
    public RechargeResultPresenter get() {
        RechargeResultPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // This runs after the constructor returns, so the constructor sees no mErrorHandler
        // assigned by this factory.
        RechargeResultPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
