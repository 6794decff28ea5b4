// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// a splash load answers "no ad" through onSplashAdLoadFail, on the main thread.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final String adUnitId;
    private GMSplashAdListener listener;
    private boolean destroyed;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The fallback network and the slot's timeout go unused, and onAdLoadTimeout never fires,
     * unlike the real SDK.
     */
    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo fallback,
                       GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) {
                callback.onSplashAdLoadFail(AdError.noAd(adUnitId));
            }
        }, AdError.ANSWER_DELAY_MS);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
