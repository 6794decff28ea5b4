/*
 * Observer for a timer stream that runs onTick for each emitted value and holds the subscription
 * so callers can cancel it. Subclasses override onTick. dispose() does nothing until onSubscribe
 * has stored the Disposable.
 */
package com.velnodex.base.utils.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TimerObserver implements Observer<Long> {
    protected Disposable disposable;

    public void dispose(){
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Keeps the Disposable so dispose() can cancel the stream later.
        this.disposable=d;
    }

    @Override
    public void onNext(Long aLong) {
        // Exceptions thrown by onTick are swallowed, so they neither end the stream nor reach
        // onError.
        try {
            onTick();
        }catch (Exception e){
        }
    }

    @Override
    public void onError(Throwable e) {
        // Both terminal events dispose, so the stored Disposable is released whether the stream
        // ends normally or with an error.
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }

    public void onTick(){

    }
}
