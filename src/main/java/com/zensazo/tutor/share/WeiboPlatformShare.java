/*
 * A Weibo share variant: it enables bitmaps, passes the given bitmap along with the activity and
 * callback to ShareSdk.shareToWeiboImage, and reports its platform as SharePlatformType.weibo.
 */
package com.zensazo.tutor.share;

import android.app.Activity;
import android.graphics.Bitmap;

public class WeiboPlatformShare extends ShareAgent {

    public WeiboPlatformShare(Activity activity, ShareParams params) {
        super(activity, params);
        // Turns bitmap support on, whereas DefaultPlatformShare turns it off.
        setBitmapEnabled(true);
    }

    @Override
    public boolean share(final ShareSdk.ShareCallback callback, Bitmap bitmap) {
        return ShareSdk.shareToWeiboImage(activity, callback, bitmap);
    }

    @Override
    public SharePlatformType getPlatform() {
        return SharePlatformType.weibo;
    }


}
