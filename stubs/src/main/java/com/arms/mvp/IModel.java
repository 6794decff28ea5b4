// Stand-in for the MVP library's model contract (not served).
package com.arms.mvp;

public interface IModel {
    void onDestroy();
}
