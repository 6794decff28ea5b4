/*
 * Holds what every platform loader shares: a log tag fixed at construction, and a destroy flag
 * that starts false and changes only through setDestroy. The base release does nothing, so a
 * subclass that overrides it must raise the flag itself.
 */
package com.melronia.ad.base;

import com.melronia.ad.AdPlatformEnum;
import com.melronia.ad.model.AdUnit;

/**
 * Base of the per-platform advert loaders: holds the log tag and the destroy flag that late SDK
 * callbacks check. Each platform loads one unit in {@link #load(AdUnit)}.
 */
public abstract class BaseAdvertLoader {

    private final String tag;
    private boolean destroy;

    public BaseAdvertLoader(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDestroy() {
        return destroy;
    }

    public void setDestroy(boolean destroy) {
        this.destroy = destroy;
    }

    public abstract AdPlatformEnum getPlatform();

    public abstract void load(AdUnit adUnit);

    /** Subclasses drop their SDK objects here and raise the destroy flag. */
    public void release() {
    }
}
