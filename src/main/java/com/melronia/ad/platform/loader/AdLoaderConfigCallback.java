package com.melronia.ad.platform.loader;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.melronia.ad.model.AdUnit;

/**
 * Settings-config callback that keeps a reference to the loader it reports back to.
 */
public final class AdLoaderConfigCallback implements GMSettingConfigCallback {

    public final BaseAdLoader adLoader;

    public AdLoaderConfigCallback(BaseAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * GroMore's settings are loaded: the loader loads its first unit, so adUnits must not be empty.
     */
    @Override
    public void configLoad() {
        adLoader.loadAdGroMore((AdUnit) adLoader.getAdUnits().get(0));
    }

}
