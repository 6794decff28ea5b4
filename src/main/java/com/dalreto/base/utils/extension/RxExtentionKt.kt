/*
 * Attaches RxJava schedulers: requestIo runs subscription work on the io scheduler, and
 * requestMain also delivers emissions on the Android main thread, so subscribers there can touch
 * views.
 */
package com.dalreto.base.utils.extension

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Suppress("UNCHECKED_CAST")
inline fun <T: Any> Observable<T>.requestIo(): Observable<T>{
    return subscribeOn(Schedulers.io())
}

@Suppress("UNCHECKED_CAST")
inline fun <T: Any> Observable<T>.requestMain(): Observable<T>{
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
