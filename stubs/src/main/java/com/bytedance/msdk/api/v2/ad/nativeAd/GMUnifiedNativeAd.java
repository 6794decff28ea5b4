// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// a feed load answers "no ad" through onAdLoadedFail, on the main thread.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMUnifiedNativeAd {
    private final String adUnitId;
    private boolean destroyed;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) {
                callback.onAdLoadedFail(AdError.noAd(adUnitId));
            }
        }, AdError.ANSWER_DELAY_MS);
    }

    public void destroy() {
        destroyed = true;
    }
}
