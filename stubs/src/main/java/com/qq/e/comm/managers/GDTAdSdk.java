// Stand-in for the GDT ad SDK (com.qq.e; not served, ads are not rebuilt):
// init succeeds and does nothing else.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
