/*
 * A share variant that ignores its bitmap argument and passes the activity and callback to
 * ShareSdk.shareToQzone, returning that call's result.
 */
package com.zensazo.tutor.share;

import android.app.Activity;
import android.graphics.Bitmap;

class ImagePlatformShare extends ShareAgent {

    public ImagePlatformShare(Activity activity, ShareParams params) {
        super(activity, params);
    }

    @Override
    public boolean share(final ShareSdk.ShareCallback callback, Bitmap bitmap) {
        return ShareSdk.shareToQzone(activity, callback);
    }
}
