// Stand-in for the BeiZi ad SDK (com.beizi.fusion; not served, ads are not rebuilt):
// the events of a feed ad.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdFailed(int code);

    void onAdShown();

    void onAdClick();

    void onAdClosed();

    void onAdClosed(View view);
}
