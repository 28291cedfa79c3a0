/*
 * Fluent builder that picks a ShareAgent subclass from the platform in the supplied ShareParams.
 * Callers chain create(), withActivity() and withConfig(), then call build(). The same activity
 * and config objects go unchanged into the chosen agent, so flags the agent sets, such as
 * dismiss-after-share, land in the caller's ShareParams.
 */
package com.zensazo.tutor.share;

import android.app.Activity;
import android.graphics.Bitmap;

public class ShareBuilder {

    private Activity activity;
    private ShareParams config;


    public static ShareBuilder create() {
        return new ShareBuilder();
    }


    public ShareBuilder withActivity (Activity activity) {
        this.activity = activity;
        return this;
    }

    public ShareBuilder withConfig (ShareParams config) {
        this.config = config;
        return this;
    }



    /**
     * withConfig must be called first, because config.getPlatform() is read directly; a null
     * platform makes the enum switch throw NullPointerException. Note that weibo_image maps to
     * WeiboImageShareHandler, which reports its platform as plain weibo.
     */
    public ShareAgent build() {
        ShareAgent shareAgent;
        switch (config.getPlatform()) {
            case wechat:
                shareAgent = new WechatShareHandler(activity, config);
                break;
            case moments:
                shareAgent = new MomentsShareHandler(activity, config);
                break;
            case qq:
                shareAgent = new DefaultPlatformShare(activity, config);
                break;
            case qzone:
                shareAgent = new ImagePlatformShare(activity, config);
                break;
            case weibo:
                shareAgent = new WeiboShareHandler(activity, config);
                break;
            case weibo_local_image:
                shareAgent = new WeiboPlatformShare(activity, config);
                break;
            case weibo_image:
                shareAgent = new WeiboImageShareHandler(activity, config);
                break;
            // Any platform without a case gets an agent that never shares.
            default:
                shareAgent = createFallbackHandler(activity, config);
                break;
        }
        return shareAgent;
    }

    /**
     * The anonymous agent's share() always returns false and never sets the dismiss flag, so the
     * flag keeps whatever value the config already had.
     */
    private ShareAgent createFallbackHandler(Activity activity, ShareParams config) {
        return new ShareAgent(activity, config) {
            @Override
            public boolean share(ShareSdk.ShareCallback shareCallback, Bitmap shareImg) {
                return false;
            }
        };
    }
}
