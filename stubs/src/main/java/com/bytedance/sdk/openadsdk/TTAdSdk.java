// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served, ads are not rebuilt):
// init succeeds (its callback is told on the main thread) and hands out loaders that find no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final AdManager MANAGER = new AdManager();

    private TTAdSdk() {
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        // Never calls fail, unlike the real SDK, whose init can fail and report it.
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static final class AdManager {
        private AdManager() {
        }

        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }

        public String getSDKVersion() {
            return "stand-in";
        }
    }
}
