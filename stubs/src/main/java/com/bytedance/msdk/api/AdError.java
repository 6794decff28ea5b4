// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// the error a load answers with. Every load answers NO_AD.
package com.bytedance.msdk.api;

public class AdError {
    public static final int NO_AD = 204;
    /** A load answers after this long, as a network answer would. */
    public static final long ANSWER_DELAY_MS = 100;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The answer to a load of adUnitId. */
    public static AdError noAd(String adUnitId) {
        return new AdError(NO_AD, "no ad for " + adUnitId + " (stand-in SDK)");
    }
}
