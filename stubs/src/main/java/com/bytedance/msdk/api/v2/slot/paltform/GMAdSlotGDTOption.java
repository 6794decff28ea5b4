// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// the options a load passes on to GDT.
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

/**
 * Options are only stored in fields; the GroMore SDK would hand them to GDT on a feed load, which
 * this stub never makes.
 */
public class GMAdSlotGDTOption {
    boolean autoPlayMuted;
    boolean detailPageMuted;
    boolean enableDetailPage;
    boolean enableUserControl;
    int autoPlayPolicy;
    int downAppConfirmPolicy;
    FrameLayout.LayoutParams logoParams;

    public static class Builder {
        private final GMAdSlotGDTOption option = new GMAdSlotGDTOption();

        public Builder setGDTAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setGDTDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public Builder setGDTEnableDetailPage(boolean enable) {
            option.enableDetailPage = enable;
            return this;
        }

        public Builder setGDTEnableUserControl(boolean enable) {
            option.enableUserControl = enable;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setDownAPPConfirmPolicy(int policy) {
            option.downAppConfirmPolicy = policy;
            return this;
        }

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            option.logoParams = params;
            return this;
        }

        public GMAdSlotGDTOption build() {
            return option;
        }
    }
}
