/*
 * Holds two process-wide static values, a debug flag and an application Context, which other code
 * reads through the getters after startup has set them.
 */
package com.velnodex.base.config;

import base.app.core.api.AppMarker;

import android.content.Context;

public class AppGlobals implements AppMarker {
    private static boolean debug;//apk是否是debug模式

    private static Context appContext;//全局的AppContext

    public static void setDebug(boolean debug) {
        AppGlobals.debug = debug;
    }

    public static void setAppContext(Context context) {
        AppGlobals.appContext = context;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
