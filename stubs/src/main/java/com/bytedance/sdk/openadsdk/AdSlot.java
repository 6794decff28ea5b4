// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk; not served, ads are not rebuilt):
// what a load asks for.
package com.bytedance.sdk.openadsdk;

/**
 * Each setter only stores its value; unlike the Pangle SDK, this stub builds no ad request from
 * them, because no load ever happens.
 */
public class AdSlot {
    String codeId;
    boolean supportDeepLink;
    int imageWidth;
    int imageHeight;
    float expressWidth;
    float expressHeight;
    int orientation;
    int adCount;
    String userId;
    TTAdLoadType loadType;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            slot.loadType = loadType;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
