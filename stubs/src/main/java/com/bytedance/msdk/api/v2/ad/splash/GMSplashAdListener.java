// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// the events of a shown splash.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShowFail(AdError error);

    void onAdClicked();

    void onAdShow();

    void onAdDismiss();

    void onAdSkip();
}
