/*
 * Reports an exposure for this layout once it has stayed attached to a window for 1500 ms.
 * Attaching starts a one-shot RxJava timer with the layout itself as observer. onSubscribe keeps
 * the Disposable, onNext reports exposureId, and detaching disposes the timer, so a view removed
 * before the delay ends is never reported.
 */
package com.melronia.fsn.ui.fragment.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ExposureFrameLayout extends FrameLayout implements Observer<Long> {
    Disposable disposable;
    private static final String TAG = ExposureFrameLayout.class.getSimpleName();
    /**
     * Id sent with the report; the fragment's top header binder sets it to the bound item string.
     */
    public String exposureId;
    public long exposureStartTime;

    public ExposureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(Long aLong) {
        //曝光上报
        RecommendExposure.INSTANCE.trackExposure(exposureId);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposureStartTime = System.currentTimeMillis();
        Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
