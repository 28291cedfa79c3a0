/*
 * Share agent for Weibo image shares: it sets the config to dismiss after sharing and sends the
 * given bitmap with text. It reports its platform as plain weibo, whatever the config holds.
 */
package com.zensazo.tutor.share;

import android.app.Activity;
import android.graphics.Bitmap;

public class WeiboImageShareHandler extends ShareAgent {
    public WeiboImageShareHandler(Activity activity, ShareParams config) {
        super(activity, config);
        setDismissAfterShare(true);
    }

    @Override
    public boolean share(ShareSdk.ShareCallback shareCallback, Bitmap shareImg) {
        return ShareSdk.shareToWeiboImage(this.getActivity(), shareCallback, shareImg);
    }

    @Override
    public SharePlatformType getPlatform() {
        return SharePlatformType.weibo;
    }
}
