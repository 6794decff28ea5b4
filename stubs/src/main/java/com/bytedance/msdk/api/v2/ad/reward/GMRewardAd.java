// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// a reward-video load answers "no ad" through onRewardVideoLoadFail, on the main thread. No video
// is ever ready, shown or rewarded.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdLoadInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;

public class GMRewardAd {
    private final String adUnitId;
    private final List<AdLoadInfo> adLoadInfoList = new ArrayList<>();
    private GMRewardedAdListener listener;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (destroyed) {
                return;
            }
            AdError error = AdError.noAd(adUnitId);
            adLoadInfoList.add(new AdLoadInfo("gromore", error.message));
            callback.onRewardVideoLoadFail(error);
        }, AdError.ANSWER_DELAY_MS);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** No video is ever loaded. */
    public boolean isReady() {
        return false;
    }

    /** Shows nothing: there is never a loaded video. */
    public void showRewardAd(Activity activity) {
    }

    public List<AdLoadInfo> getAdLoadInfoList() {
        return adLoadInfoList;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
