// Stand-in for the BeiZi ad SDK (com.beizi.fusion; not served, ads are not rebuilt):
// a feed load answers "no ad" through onAdFailed, on the main thread.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {
    public static final int NO_AD = 204;
    /** A load answers after this long, as a network answer would. */
    public static final long ANSWER_DELAY_MS = 100;

    private final NativeAdListener listener;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener, long timeoutMillis,
                    int count) {
        this.listener = listener;
    }

    public void loadAd(int width, float height) {
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> listener.onAdFailed(NO_AD), ANSWER_DELAY_MS);
    }
}
