// Stand-in for the GDT ad SDK (com.qq.e; not served, ads are not rebuilt):
// a feed load answers "no ad" through onNoAD, on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String posId,
                           NativeExpressADListener listener) {
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * count is ignored, and size and videoOption are never read; the real SDK asks for up to count
     * ads.
     */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> listener.onNoAD(AdError.noAd(posId)), AdError.ANSWER_DELAY_MS);
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
