// Stand-in for the MVP library (not served): the static bodies of IView's default methods, which
// the screens call directly.
package com.arms.mvp;

import android.content.Intent;

import app.framework.utils.HistoryStore;
import app.framework.utils.KeywordStore;

public final class ViewDefaults {
    private ViewDefaults() {
    }

    public static void showLoading(IView view) {
    }

    public static void hideLoading(IView view) {
    }

    public static void launchActivity(IView view, Intent intent) {
        HistoryStore.checkNotNull(intent);
        KeywordStore.startActivity(intent);
    }

    public static void killMyself(IView view) {
    }
}
