package com.zensazo.tutor.share;

import android.app.Activity;
import android.graphics.Bitmap;

class DefaultPlatformShare extends ShareAgent {

    DefaultPlatformShare(Activity activity, ShareParams params) {
        super(activity,params);
        // Bitmaps are disabled; the image argument is ignored and ShareSdk.shareToQq handles
        // the share.
        setBitmapEnabled(false);
    }

    @Override
    public boolean share(final ShareSdk.ShareCallback callback, Bitmap bitmap) {
        return ShareSdk.shareToQq(activity, callback);
    }
}
