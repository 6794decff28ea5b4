/*
 * Collects RxJava subscriptions in a CompositeDisposable created on the first non-null add;
 * clear() disposes every added one and keeps the container usable.
 */
package com.dalreto.base.i

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface IRxDisManger {

    var disposables: CompositeDisposable?

    fun addReqDisposable(disposable: Disposable?) {
        disposable?.let {
            if (disposables == null) {
                disposables = CompositeDisposable()
            }
            disposables?.add(it)
        }
    }

    fun clear() {
        disposables?.clear()
    }
}
