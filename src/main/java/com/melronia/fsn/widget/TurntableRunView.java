/*
 * Square view that holds an RxJava Disposable. It disposes of it when stopRunning is called or
 * when the view is detached from its window, so work tied to that subscription ends with the view.
 */
package com.melronia.fsn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

public class TurntableRunView extends View {
    private static final String TAG = TurntableRunView.class.getSimpleName();

    private Disposable disposable;

    public TurntableRunView(Context context) {
        this(context, null);
    }

    public TurntableRunView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableRunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void stopRunning() {
        // Skips a missing or already disposed subscription, so calling this more than once is
        // harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the subscription when the view leaves the window.
        stopRunning();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the smaller of the two spec sizes for both sides and ignores the spec modes.
        // Example: 400 by 600 gives 400 by 400.
        int size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);
    }

}
