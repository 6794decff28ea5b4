// Stand-in for the GDT ad SDK (com.qq.e; not served, ads are not rebuilt):
// a banner view whose load answers "no ad" through onNoAD, on the main thread; it stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        // Stored but never read: unlike the real banner, nothing is ever refreshed.
        refreshSeconds = seconds;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) {
                listener.onNoAD(AdError.noAd(posId));
            }
        }, AdError.ANSWER_DELAY_MS);
    }

    public void destroy() {
        destroyed = true;
    }
}
