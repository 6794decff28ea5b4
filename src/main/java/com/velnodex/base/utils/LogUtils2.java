/*
 * Thin wrapper over android.util.Log. Debug and info messages are written only when AppGlobals
 * reports debug mode, while warn and error are always written.
 */
package com.velnodex.base.utils;

import android.util.Log;

import com.velnodex.base.config.AppGlobals;

public final class LogUtils2 {
    public static void debug(String tag, String msg) {
        LogUtils2.debug(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (AppGlobals.isDebug())
            Log.i(tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        LogUtils2.info(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (AppGlobals.isDebug())
            Log.d(tag, msg, tr);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        LogUtils2.error(tag, msg, null);
    }

}
