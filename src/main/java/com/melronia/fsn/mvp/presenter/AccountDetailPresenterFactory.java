/*
 * Builds AccountDetailPresenter objects for Dagger from three providers. The OrderListModel and
 * OrderListView go into the constructor, and the RxErrorHandler is then written into the finished
 * object through AccountDetailPresenterMembersInjector. The providers are only stored when the
 * factory is made, and each is queried once per get() call.
 */
package com.melronia.fsn.mvp.presenter;

import app.mvp.contract.OrderListModel;
import app.mvp.contract.OrderListView;

import javax.inject.Provider;

import dagger.internal.Factory;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountDetailPresenterFactory implements Factory<AccountDetailPresenter> {
    private final Provider<OrderListModel> firstProvider;
    
    private final Provider<OrderListView> secondProvider;
    
    private final Provider<RxErrorHandler> errorHandlerProvider;
    
    public AccountDetailPresenterFactory(Provider<OrderListModel> firstProvider,
            Provider<OrderListView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }
    
    public static AccountDetailPresenterFactory create(Provider<OrderListModel> firstProvider,
            Provider<OrderListView> secondProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new AccountDetailPresenterFactory(firstProvider, secondProvider, errorHandlerProvider);
    }
    
    /**
     * This path does constructor injection only, so a presenter made here gets no error handler
     * from this factory.
     */
    public static AccountDetailPresenter newInstance(OrderListModel accountDetailModel,
            OrderListView baseView) {
        return new AccountDetailPresenter(accountDetailModel, baseView);
    }
    
    @Override
    public AccountDetailPresenter get() {
        // Each call constructs a new presenter with `new`.
        AccountDetailPresenter instance =
                newInstance(firstProvider.get(), secondProvider.get());
        // This runs after the constructor returns, so the presenter's constructor cannot see an
        // errorHandler set by this factory.
        AccountDetailPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
    }
}
