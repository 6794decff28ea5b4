// Stand-in for the MVP library's view contract (the library is not served); written from its callers.
package com.arms.mvp;

import android.content.Intent;

import app.framework.utils.KeywordStore;

/** The view side of a screen: loading state, messages, navigation and closing. */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
        KeywordStore.snackbarText(message);
    }

    default void launchActivity(Intent intent) {
        ViewDefaults.launchActivity(this, intent);
    }

    default void killMyself() {
    }
}
