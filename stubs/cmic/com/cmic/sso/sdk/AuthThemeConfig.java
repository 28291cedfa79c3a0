/*
 * Stand-in for com.cmic.sso.sdk.AuthThemeConfig of China Mobile's one-tap login SDK, which no
 * registry here serves: the look of the SDK's login page. The stand-in keeps the values set but
 * never shows the page.
 */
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

    public static class Builder {
        private int numberColor;
        private int numberSize;
        private int numFieldOffsetY;
        private String logBtnText;
        private int logBtnTextColor;
        private String logBtnImgPath;
        private int logBtnOffsetY;
        private String privacyText;
        private String clauseName;
        private String clauseUrl;
        private String clauseName2;
        private String clauseUrl2;
        private int privacyTextSize;
        private int privacyTextColor;
        private int privacyClauseColor;
        private boolean privacyTextGravityCenter;
        private int privacyMarginLeft;
        private int privacyMarginRight;
        private String checkedImgPath;
        private String uncheckedImgPath;
        private int checkBoxWidth;
        private int checkBoxHeight;
        private int privacyOffsetYBottom;
        private int statusBarColor;
        private boolean statusBarLightColor;
        private View authContentView;
        private LoginClickListener logBtnClickListener;
        private boolean privacyState;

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

        public Builder setPrivacyAlignment(String privacyText, String clauseName, String clauseUrl,
                                           String clauseName2, String clauseUrl2) {
            this.privacyText = privacyText;
            this.clauseName = clauseName;
            this.clauseUrl = clauseUrl;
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

        public Builder setPrivacyMargin(int marginLeft, int marginRight) {
            this.privacyMarginLeft = marginLeft;
            this.privacyMarginRight = marginRight;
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

        public Builder setStatusBar(int color, boolean lightColor) {
            this.statusBarColor = color;
            this.statusBarLightColor = lightColor;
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
