// Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk; not served, a sign-in service
// that is not rebuilt): the look of its authorisation screen. The stand-in shows no such screen, so
// the builder keeps only the back listener, the one value the app reads back.
package com.cmic.sso.sdk;

import com.cmic.sso.sdk.auth.BackPressedListener;

public class AuthThemeConfig {
    private final BackPressedListener backPressedListener;

    private AuthThemeConfig(Builder builder) {
        backPressedListener = builder.backPressedListener;
    }

    public BackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public static class Builder {
        private BackPressedListener backPressedListener;

        public Builder setAuthLayoutResID(int layoutResId) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnImgPath(String imageName) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedImage, String uncheckedImage, int width, int height) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyMargin(int left, int right) {
            return this;
        }

        public Builder setPrivacyText(int size, int baseColor, int linkColor, boolean gravityCenter, boolean bold) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setBackPressedListener(BackPressedListener listener) {
            backPressedListener = listener;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
