// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// an ad network, app and unit that a splash load may fall back to.
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {
    final String network;
    final String appId;
    final String adUnitId;

    protected GMNetworkRequestInfo(String network, String appId, String adUnitId) {
        this.network = network;
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
