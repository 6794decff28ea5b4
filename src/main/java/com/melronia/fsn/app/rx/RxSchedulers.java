/*
 * subscribeOn moves the upstream subscription and its work to the io pool, and observeOn then
 * posts only the result or error to the main thread. Returning SingleSource lets the method act as
 * a SingleTransformer.
 */
package com.melronia.fsn.app.rx;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a Single's work on the io scheduler and delivers its result on the main thread; used as
 * {@code .compose(RxSchedulers::ioToMain)}.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static <T> SingleSource<T> ioToMain(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
