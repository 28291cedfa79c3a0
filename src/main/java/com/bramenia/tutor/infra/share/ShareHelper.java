package com.bramenia.tutor.infra.share;

import com.zensazo.tutor.ShareManager;

import org.jetbrains.annotations.NotNull;

/**
 * Entry point of the app's sharing to QQ, QZone, WeChat and Weibo: the platform app ids the share
 * SDKs are set up with, and how a share's outcome is reported back.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    /** Why a share did not go through. */
    public enum ErrorCode {
        /** The user backed out of the platform's share screen. */
        USER_CANCEL,
        /** The platform refused the share, or it could not be started. */
        SHARE_FAILED
    }

    /** The outcome of one share; both methods are optional. */
    public interface ShareCallback {
        default void onSuccess() {
        }

        default void onFailed(@NotNull ErrorCode error) {
        }
    }

    /**
     * The app ids that the QQ, WeChat and Weibo share SDKs are registered with. The WeChat id is
     * also the scheme that WeChat calls the app back with.
     */
    public static ShareManager.ShareConfig createAppConfig() {
        ShareManager.ShareConfig config = new ShareManager.ShareConfig();
        config.tencentAppId = "YOUR_QQ_APP_ID";
        config.wechatAppId = "YOUR_WECHAT_APP_ID";
        config.weiboAppKey = "YOUR_WEIBO_APP_ID";
        return config;
    }
}
