/*
 * Carries the inputs and listeners of one share request: the activity, content type, source type,
 * logger, and callbacks for platform selection, dismiss, success and failure. Instances come only
 * from create or shareBundle. The share URL, pre-share bean and platform are filled in later
 * through setters. ShareTask reads the share info, pre-share bean and share URL, in that order, to
 * decide where the share content comes from.
 */
package com.bramenia.tutor.infra.share;

import android.app.Activity;

import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.share.model.PreShareInfoBean;
import com.bramenia.tutor.infra.share.model.ShareInfo;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.zensazo.tutor.share.ShareContentType;
import com.zensazo.tutor.share.SharePlatformType;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ShareRequest {
    private SharePlatform platform;
    /**
     * The class has no setter for this field, so getPlatformType always returns weibo_local_image.
     */
    private SharePlatformType platformType = SharePlatformType.weibo_local_image;
    private String shareUrl;
    private ShareInfo shareInfo;
    private PreShareInfoBean preShareInfo;

    /**
     * Held weakly so a pending request does not keep the activity alive; getActivity returns null
     * once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private ShareContentType contentType;
    private int sourceType;
    private FrogLogger sharer;
    private Function1<SharePlatform, Unit> onPlatformSelected;
    private Function0<Unit> onDismiss;
    private Function1<SharePlatform, Unit> onShared;
    /** Told when the platform reports a failed share; without it a failure counts as a dismiss. */
    private Function0<Unit> onFailed;

    /**
     * onFailed is not a constructor argument, so it stays null unless a factory sets it
     * afterwards.
     */
    private ShareRequest(
            Activity activity,
            ShareContentType contentType,
            int sourceType,
            FrogLogger sharer,
            Function1<SharePlatform, Unit> onPlatformSelected, Function0<Unit> onDismiss, Function1<SharePlatform, Unit> onShared
    ) {
        this.activityRef = new WeakReference<>(activity);
        this.contentType = contentType;
        this.sourceType = sourceType;
        this.sharer = sharer;
        this.onPlatformSelected = onPlatformSelected;
        this.onDismiss = onDismiss;
        this.onShared = onShared;
    }

    /**
     * Requests built here never set onFailed, so getOnFailed returns null for them.
     */
    public static ShareRequest create(
            Activity shareProvider,
            ShareContentType contentType,
            int sourceType,
            FrogLogger sharer,
            Function1<SharePlatform, Unit> onPlatformSelected, Function0<Unit> onDismiss, Function1<SharePlatform, Unit> onShared) {
        return new ShareRequest(shareProvider, contentType, sourceType, sharer, onPlatformSelected, onDismiss, onShared);
    }

    /**
     * The form that the web pages' share uses: a cancelled (or dismissed) share, a failed one and
     * one shared to a platform each have their own callback.
     */
    public static ShareRequest shareBundle(
            Activity shareProvider,
            ShareContentType contentType,
            int sourceType,
            FrogLogger sharer,
            Function0<Unit> onCancel, Function0<Unit> onFail, Function1<SharePlatform, Unit> onShared) {
        // No platform-selection listener is stored. onCancel goes into the onDismiss slot, so
        // ShareTask.invalidate calls it on cancel.
        ShareRequest request = new ShareRequest(shareProvider, contentType, sourceType, sharer, null, onCancel, onShared);
        // Set after construction because onFailed is the only callback the constructor does not
        // take.
        request.onFailed = onFail;
        return request;
    }

    public Function0<Unit> getOnFailed() {
        return onFailed;
    }

    public Activity getActivity() {
        // Returns null if the activity has already been garbage-collected; callers must check.
        return activityRef.get();
    }

    public ShareContentType getContentType() {
        return contentType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public FrogLogger getSharer() {
        return sharer;
    }

    public Function1<SharePlatform, Unit> getOnPlatformSelected() {
        return onPlatformSelected;
    }

    public Function0<Unit> getOnDismiss() {
        return onDismiss;
    }

    public Function1<SharePlatform, Unit> getOnShared() {
        return onShared;
    }

    public SharePlatformType getPlatformType() {
        return platformType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public PreShareInfoBean getPreShareInfo() {
        return preShareInfo;
    }

    public void setPreShareInfo(PreShareInfoBean preShareInfo) {
        this.preShareInfo = preShareInfo;
    }

    /**
     * Package-private, so only classes in this package read the chosen platform.
     */
    SharePlatform getPlatform() { return platform; }

    public void setPlatform(SharePlatform platform) {
        this.platform = platform;
    }
}
