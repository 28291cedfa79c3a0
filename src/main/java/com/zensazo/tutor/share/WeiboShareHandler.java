/*
 * Share agent for Weibo web-page shares: it sets the config to dismiss after sharing and uses the
 * bitmap as the thumbnail.
 */
package com.zensazo.tutor.share;

import android.app.Activity;
import android.graphics.Bitmap;

class WeiboShareHandler extends  ShareAgent {
    public WeiboShareHandler(Activity activity, ShareParams config) {
        super(activity, config);
        setDismissAfterShare(true);
    }

    @Override
    public boolean share(ShareSdk.ShareCallback shareCallback, Bitmap shareImg) {
        return ShareSdk.shareToWeibo(activity, shareCallback, shareImg);
    }
}
