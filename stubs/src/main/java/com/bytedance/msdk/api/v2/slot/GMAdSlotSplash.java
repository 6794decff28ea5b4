// Stand-in for the GroMore ad SDK (com.bytedance.msdk; not served, ads are not rebuilt):
// what a splash load asks for.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    int width;
    int height;
    int timeOutMillis;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setTimeOut(int timeOutMillis) {
            slot.timeOutMillis = timeOutMillis;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
