// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk, "quick login"), which no
// registry serves: the auth page's look, as the app configures it. The stand-in keeps the values;
// no auth page is ever shown (see AuthnHelper).
package com.cmic.sso.sdk;

import android.view.View;

import com.cmic.sso.sdk.auth.LoginClickListener;

public class AuthThemeConfig {

    private final Builder builder;

    private AuthThemeConfig(Builder builder) {
        this.builder = builder;
    }

    public View getAuthContentView() {
        return builder.authContentView;
    }

    public LoginClickListener getLogBtnClickListener() {
        return builder.logBtnClickListener;
    }

    public boolean getPrivacyState() {
        return builder.privacyState;
    }

    public static class Builder {
        int numberColor;
        int numberSize;
        int numFieldOffsetY;
        String logBtnText;
        int logBtnTextColor;
        String logBtnImgPath;
        int logBtnOffsetY;
        String privacyText;
        String clauseName1;
        String clauseUrl1;
        String clauseName2;
        String clauseUrl2;
        int privacyTextSize;
        int privacyTextColor;
        int privacyClauseColor;
        boolean privacyTextGravityCenter;
        int privacyMarginLeft;
        int privacyMarginRight;
        String checkedImgPath;
        String uncheckedImgPath;
        int checkBoxWidth;
        int checkBoxHeight;
        int privacyOffsetYBottom;
        int statusBarColor;
        boolean statusBarLightMode;
        View authContentView;
        LoginClickListener logBtnClickListener;
        boolean privacyState;

        public Builder setNumberColor(int color) {
            this.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            this.numberSize = size;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            this.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnText(String text) {
            this.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            this.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            this.logBtnImgPath = path;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            this.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyAlignment(String privacy, String clauseName1, String clauseUrl1,
                String clauseName2, String clauseUrl2) {
            this.privacyText = privacy;
            this.clauseName1 = clauseName1;
            this.clauseUrl1 = clauseUrl1;
            this.clauseName2 = clauseName2;
            this.clauseUrl2 = clauseUrl2;
            return this;
        }

        public Builder setPrivacyText(int textSize, int textColor, int clauseColor, boolean gravityCenter) {
            this.privacyTextSize = textSize;
            this.privacyTextColor = textColor;
            this.privacyClauseColor = clauseColor;
            this.privacyTextGravityCenter = gravityCenter;
            return this;
        }

        public Builder setPrivacyMargin(int left, int right) {
            this.privacyMarginLeft = left;
            this.privacyMarginRight = right;
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedImgPath, String uncheckedImgPath, int width, int height) {
            this.checkedImgPath = checkedImgPath;
            this.uncheckedImgPath = uncheckedImgPath;
            this.checkBoxWidth = width;
            this.checkBoxHeight = height;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            this.privacyOffsetYBottom = offsetY;
            return this;
        }

        public Builder setStatusBar(int color, boolean lightMode) {
            this.statusBarColor = color;
            this.statusBarLightMode = lightMode;
            return this;
        }

        public Builder setAuthContentView(View view) {
            this.authContentView = view;
            return this;
        }

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            this.logBtnClickListener = listener;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            this.privacyState = checked;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
