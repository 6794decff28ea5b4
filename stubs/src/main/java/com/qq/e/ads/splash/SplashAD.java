// Stand-in for the GDT ad SDK (com.qq.e; not served, ads are not rebuilt):
// a splash fetches once (on preLoad or fetchAndShowIn, whichever comes first) and the fetch answers
// "no ad" through onNoAD, on the main thread. Nothing is shown.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private boolean fetched;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void preLoad() {
        fetch();
    }

    /**
     * container is ignored: the real SDK shows the fetched splash in it.
     */
    public void fetchAndShowIn(ViewGroup container) {
        fetch();
    }

    private void fetch() {
        if (fetched) {
            return;
        }
        fetched = true;
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> listener.onNoAD(AdError.noAd(posId)), AdError.ANSWER_DELAY_MS);
    }
}
