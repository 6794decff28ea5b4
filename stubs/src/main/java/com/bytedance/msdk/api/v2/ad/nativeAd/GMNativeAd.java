// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// a loaded feed ad. The stand-in never loads one.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAd {
    void setNativeAdListener(GMNativeExpressAdListener listener);

    void render();

    void destroy();
}
