/*
 * Base for the per-platform share agents that ShareBuilder creates. Each agent keeps the calling
 * Activity and a ShareParams object. The platform and the dismiss-after-share flag live in that
 * ShareParams, so agents and other holders of it read and change the same values. Subclasses
 * supply share(), which hands a ShareCallback and an optional bitmap to a ShareSdk helper and
 * returns whether the request was sent.
 */
package com.zensazo.tutor.share;

import android.app.Activity;
import android.graphics.Bitmap;

public abstract class ShareAgent {

    protected Activity activity;
    private ShareParams config;

    public ShareAgent(Activity activity, ShareParams config){
        this.activity = activity;
        this.config = config;
    }

    /**
     * Whether this platform's share sends the bitmap handed to share(); the platform agents set it
     * when they are made.
     */
    private boolean bitmapEnabled;

    public void setBitmapEnabled(boolean bitmapEnabled) {
        this.bitmapEnabled = bitmapEnabled;
    }

    public boolean isBitmapEnabled() {
        return bitmapEnabled;
    }

    /**
     * Writes through to the ShareParams passed to the constructor, so any other holder of that
     * object sees the change.
     */
    public void setDismissAfterShare(boolean dismissAfterShare) {
        this.config.setDismissAfterShare(dismissAfterShare);
    }


    public Activity getActivity() {
        return activity;
    }

    public abstract boolean share(ShareSdk.ShareCallback shareCallback, Bitmap shareImg);

    /**
     * Subclasses may override this to report a platform other than the one stored in the config.
     */
    public SharePlatformType getPlatform() {
        return config.getPlatform();
    }

    public boolean isDismissAfterShare() {
        return config.isDismissAfterShare();
    }

    public ShareParams getConfig() {
        return config;
    }
}
