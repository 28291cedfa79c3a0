/*
 * Share agent for the moments platform: it sets its shared config to dismiss after sharing and
 * sends a web-page share to WeChat's timeline scene.
 */
package com.zensazo.tutor.share;

import android.app.Activity;
import android.graphics.Bitmap;

class MomentsShareHandler extends ShareAgent {
    public MomentsShareHandler(Activity activity, ShareParams config) {
        super(activity, config);
        setDismissAfterShare(true);
    }

    @Override
    public boolean share(ShareSdk.ShareCallback shareCallback, Bitmap shareImg) {
        return ShareSdk.shareToWechat(activity, shareCallback, SharePlatformType.moments, shareImg);
    }
}
