// Stand-in for the MVP library's presenter contract (not served).
package com.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
