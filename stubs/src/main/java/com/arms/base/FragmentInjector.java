// Stand-in for the MVP library (not served): what a Dagger component does to inject a fragment.
package com.arms.base;

import com.arms.mvp.IPresenter;

public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static <P extends IPresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        instance.mPresenter = presenter;
        instance.presenter = presenter;
    }
}
