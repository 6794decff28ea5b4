// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// how one ad network answered a load.
package com.bytedance.msdk.api;

public class AdLoadInfo {
    private final String adnName;
    private final String errMsg;

    public AdLoadInfo(String adnName, String errMsg) {
        this.adnName = adnName;
        this.errMsg = errMsg;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
