// Stand-in for the GDT ad SDK (com.qq.e; not served, ads are not rebuilt):
// the error a load answers with. Every load answers NO_AD.
package com.qq.e.comm.util;

public class AdError {
    public static final int NO_AD = 204;
    /** A load answers after this long, as a network answer would. */
    public static final long ANSWER_DELAY_MS = 100;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The answer to a load of posId. */
    public static AdError noAd(String posId) {
        return new AdError(NO_AD, "no ad for " + posId + " (stand-in SDK)");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
