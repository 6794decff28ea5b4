// Stand-in for the MVP library (not served): what a Dagger component does to inject an activity.
package com.arms.base;

import com.arms.mvp.IPresenter;

public final class ActivityInjector {
    private ActivityInjector() {
    }

    public static <P extends IPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.mPresenter = presenter;
        instance.presenter = presenter;
    }
}
