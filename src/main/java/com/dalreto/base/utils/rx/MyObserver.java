/*
 * Adapter over RxJava's Observer: every callback is empty except onError, so a subclass can
 * override onNext alone. onSubscribe drops the Disposable unless a subclass keeps it.
 */
package com.dalreto.base.utils.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose callbacks do nothing by default, so that subclasses override only the ones they
 * need. An error that no subclass handles is printed.
 */
public abstract class MyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
