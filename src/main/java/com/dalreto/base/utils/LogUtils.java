/*
 * Static wrappers over android.util.Log that ask BaseAppManager for its debug flag on every call
 * instead of caching it, so whatever that flag holds at call time decides. The private constructor
 * keeps the class from being instantiated.
 */
package com.dalreto.base.utils;

import android.util.Log;

import com.dalreto.base.BaseAppManager;

/**
 * The base library's log: info and debug lines are written in debug builds only, errors always.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        if (BaseAppManager.getInstance().isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (BaseAppManager.getInstance().isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
