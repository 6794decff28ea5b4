// Stand-in for the MVP library's activity base without a presenter (not served): the layout comes
// from initView, then initData runs.
package com.arms.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.di.component.AppComponent;

public abstract class BaseLibActivity extends AppCompatActivity {
    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initData(savedInstanceState);
    }
}
