/*
 * Mutable settings for one share: the target platform, a content type, integer URL segments and a
 * dismiss-after-share flag. Agents read the platform and the flag from it. buildUrl() turns the
 * content type and segments into a URL string.
 */
package com.zensazo.tutor.share;

public class ShareParams {
    private SharePlatformType platform;
    private ShareContentType contentType;
    private int[] urlSegments;
    private boolean dismissAfterShare;

    public void setContentType(ShareContentType contentType) {
        this.contentType = contentType;
    }


    public SharePlatformType getPlatform() {
        return platform;
    }

    /**
     * Collapses both Weibo image variants to weibo and returns every other value unchanged,
     * including null.
     */
    public SharePlatformType getNormalizedPlatform() {
        if (platform != SharePlatformType.weibo_image && platform != SharePlatformType.weibo_local_image) {
            return platform;
        }
        return SharePlatformType.weibo;
    }

    public void setPlatform(SharePlatformType platform) {
        this.platform = platform;
    }

    /**
     * The varargs array is stored by reference. Calling this with no arguments stores an empty
     * array, not null.
     */
    public void setUrlSegments(int...segs) {
        this.urlSegments = segs;
    }

    public boolean isDismissAfterShare() {
        return dismissAfterShare;
    }

    public void setDismissAfterShare(boolean dismissAfterShare) {
        this.dismissAfterShare = dismissAfterShare;
    }

    /**
     * Requires setContentType first; the segments are passed to the content type exactly as they
     * were stored.
     */
    public String buildUrl() {
        return this.contentType.getUrlSegment(urlSegments);
    }
}
