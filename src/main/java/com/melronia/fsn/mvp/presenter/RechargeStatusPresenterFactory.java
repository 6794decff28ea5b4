/*
 * Builds RechargeStatusPresenter objects for Dagger from the same OrderStatusModel and
 * OrderStatusView types that RechargeResultPresenterFactory uses. get() passes both to the
 * constructor, then sets the error handler through RechargeStatusPresenterMembersInjector. Each
 * provider is queried once per get(), so every call yields a new presenter.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.OrderStatusModel;
import app.mvp.contract.OrderStatusView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargeStatusPresenterFactory implements Factory<RechargeStatusPresenter> {
    private final Provider<OrderStatusModel> firstProvider;
    
    private final Provider<OrderStatusView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public RechargeStatusPresenterFactory(Provider<OrderStatusModel> firstProvider,
            Provider<OrderStatusView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static RechargeStatusPresenterFactory create(
            Provider<OrderStatusModel> firstProvider,
            Provider<OrderStatusView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new RechargeStatusPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * Only runs the constructor, so the presenter's mErrorHandler is left unset by this factory.
     */
    public static RechargeStatusPresenter newInstance(OrderStatusModel orderStatusModel,
            OrderStatusView baseView) {
        return new RechargeStatusPresenter(orderStatusModel, baseView);
    }
    
    @Override
    public RechargeStatusPresenter get() {
        RechargeStatusPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // This happens after construction, so mErrorHandler is not assigned by this factory during
        // the constructor.
        RechargeStatusPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
