/*
 * Base dialog whose window size, gravity, animation and dimming come from overridable hooks that
 * onCreate applies after the content view is set. Subclasses give a layout resource, or 0 to fall
 * back to a bare FrameLayout, and then fill views in initViews. RxJava disposables added through
 * addReqDisposable are cleared on dismiss. show and dismiss skip the window call when the host
 * Activity is finishing, and they print exceptions instead of throwing them.
 */
package com.velnodex.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreto.base.i.IRxDisManger;
import com.velnodex.base.R;
import com.velnodex.base.utils.ScreenUtils2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialog extends Dialog implements IRxDisManger {

    /**
     * Assigned only when getLayoutRes returns 0 and createContentView runs.
     */
    public FrameLayout contentFrame;
    /**
     * Null until onCreate fills it from the window.
     */
    public WindowManager.LayoutParams layoutParams;
    protected Context context;
    /**
     * A nonzero fraction goes to ScreenUtils2.widthPercent and wins over getFixedWidth; 0 falls
     * back to the fixed width.
     */
    protected abstract float getWidthPercent();

    protected abstract void initViews(Bundle save);

    public BaseDialog(@NonNull Context context) {
        // Dialogs built with only a context use the blackDialog theme.
        this(context, R.style.blackDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected abstract int getLayoutRes();

    /**
     * 0 means unset: the theme's width is kept unless getWidthPercent supplied one.
     */
    protected int getFixedWidth() {
        return 0;
    }
    ;

    /**
     * Multiplied by screen height, so 0.5 on a 1920-pixel screen gives 960; 0 falls back to
     * getFixedHeight.
     */
    protected float getHeightPercent() {
        return 0;
    }
    ;

    protected int getFixedHeight() {
        return 0;
    }
    ;

    protected int getGravity() {
        // 可以通过子类设置不同位置弹出
        return Gravity.CENTER;
    }

    protected int getAnimStyle() {
        // 变大变小动画
        return R.style.AnimScale;
    }

    /**
     * 1 is treated as no change: onCreate only writes dimAmount when the value differs from 1, so
     * the theme's dimming stays.
     */
    protected float getDimAmount() {
        // 背景变暗的程度
        return 1f;
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    protected View createContentView(){
        contentFrame = new FrameLayout(context);
        return contentFrame;
    }

    private CompositeDisposable disposables;
    @Nullable
    @Override
    public CompositeDisposable getDisposables() {
        return null;
    }

    @Override
    public void setDisposables(@Nullable CompositeDisposable disposable) {

    }
    @Override
    public void addReqDisposable(Disposable disposable) {
        // The composite is created on the first add, so clear before any add does nothing.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void clear() {
        if (disposables != null) {
            // CompositeDisposable.clear disposes everything it holds and stays usable for later
            // adds.
            disposables.clear();
        }
    }

    @Override
    public void dismiss() {
        // Subscriptions are disposed even when the finishing check below leaves the window alone.
        clear();
        try {
            // 宿主Activity正在结束时不再关闭
            if (!(context instanceof Activity) || ((Activity)context).isFinishing() == false) {
                super.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must precede setContentView; Android rejects requestFeature once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
        }else{
            setContentView(createContentView());
        }
        // This is the window's own attributes object; edits take effect only through setAttributes
        // below.
        layoutParams = window.getAttributes();
        layoutParams.gravity = getGravity();
        if (getAnimStyle() != 0) {
            // A zero style keeps the theme's window animation.
            layoutParams.windowAnimations = getAnimStyle();
        }
        if (getWidthPercent() != 0) {
            layoutParams.width = ScreenUtils2.widthPercent(getWidthPercent());
        } else if (getFixedWidth() != 0) {
            layoutParams.width = getFixedWidth();
        }
        if (getHeightPercent() != 0) {
            layoutParams.height = (int)(ScreenUtils2.getScreenHeight(context) * getHeightPercent());
        } else if (getFixedHeight() != 0) {
            layoutParams.height = getFixedHeight();
        }
        if (getDimAmount() != 1) {
            layoutParams.dimAmount = getDimAmount();
        }
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        // Runs last, so subclasses see the content view and final window attributes.
        initViews(savedInstanceState);
    }

    @Override
    public void show() {
        try {
            // A finishing host Activity makes show a silent no-op.
            if (context instanceof Activity && ((Activity)context).isFinishing()) {
                return;
            }
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
