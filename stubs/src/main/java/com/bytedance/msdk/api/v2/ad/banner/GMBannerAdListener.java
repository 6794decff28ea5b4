// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// the events of a shown banner.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdOpened();

    void onAdLeftApplication();

    void onAdShowFail(AdError adError);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();
}
