/*
 * Base for the app's dialogs. Subclasses supply a layout id and three setup hooks, and may
 * override isCancelable.
 */
package com.arms.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.fenvolor.manyue.reader.R;

import butterknife.ButterKnife;

/**
 * The app's dialog base: sets the layout from getLayoutId, binds its views, then runs initView,
 * initListener and initData in that order.
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        // Without a theme argument the dialog uses R.style.blackDialog.
        this(context, R.style.blackDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Returning false makes the dialog ignore the back key and outside touches, since onCreate
     * passes this value to setCancelable.
     */
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        setCancelable(isCancelable());
        initView();
        initListener();
        initData();
    }
}
