package com.melronia.ad.platform.loader;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

/**
 * Settings-config callback that keeps a reference to the loader it reports back to.
 */
public final class AdLoaderConfigCallback implements GMSettingConfigCallback {

    public final BaseAdLoader adLoader;

    public AdLoaderConfigCallback(BaseAdLoader adLoader) {
        this.adLoader = adLoader;
    }

}
