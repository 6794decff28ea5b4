// Stand-in for the GDT ad SDK (com.qq.e; not served, ads are not rebuilt):
// a reward-video load answers "no ad" through onError, on the main thread. No video is ever
// shown or rewarded.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> listener.onError(AdError.noAd(posId)), AdError.ANSWER_DELAY_MS);
    }

    /** Shows nothing: no video is ever loaded. */
    public void showAD() {
    }
}
