// Stand-in for the BeiZi ad SDK (com.beizi.fusion; not served, ads are not rebuilt):
// init succeeds and keeps the app's settings; it does nothing else.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {
    private static String appId;
    private static boolean downloadDirect;
    private static boolean supportPersonalized;

    private BeiZis() {
    }

    public static void init(Context context, String appId, Object customController, String extra,
                            String oaid) {
        BeiZis.appId = appId;
    }

    public static void setDownloadDirect(boolean downloadDirect) {
        BeiZis.downloadDirect = downloadDirect;
    }

    public static void setSupportPersonalized(boolean supportPersonalized) {
        BeiZis.supportPersonalized = supportPersonalized;
    }
}
