// Stand-in for the GDT ad SDK (com.qq.e; not served, ads are not rebuilt):
// the app's channel number.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static int channel;

    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }
}
