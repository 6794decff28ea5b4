// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// initialize succeeds and loads the (empty) mediation config; callbacks waiting for the config
// are told on the main thread, once.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    public static synchronized void initialize(Context context, GMAdConfig config) {
        configLoaded = true;
        for (GMSettingConfigCallback callback : new ArrayList<>(waiting)) {
            tell(callback);
        }
    }

    public static synchronized boolean configLoadSuccess() {
        return configLoaded;
    }

    public static synchronized void registerConfigCallback(GMSettingConfigCallback callback) {
        if (!waiting.contains(callback)) {
            waiting.add(callback);
        }
        if (configLoaded) {
            tell(callback);
        }
    }

    public static synchronized void unregisterConfigCallback(GMSettingConfigCallback callback) {
        waiting.remove(callback);
    }

    private static void tell(GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (GMMediationAdSdk.class) {
                if (!waiting.remove(callback)) {
                    return;
                }
            }
            callback.configLoad();
        });
    }
}
