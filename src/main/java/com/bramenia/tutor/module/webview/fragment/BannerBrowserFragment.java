/*
 * Shows a banner page with a fixed title and, when the page asks to share, builds a share request
 * from the fragment arguments and the page's share data, then opens the share popup. The banner id
 * and the logger come from the arguments bundle under "data" and "frogLogger". A relative share
 * URL is joined onto the API base URL before it is set on the request.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.AssertHelper;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.infra.share.ShareRequest;
import com.bramenia.tutor.module.webview.R;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.tutor.share.ShareContentType;

/**
 * 广告页，支持分享
 */
public class BannerBrowserFragment extends BaseBrowserFragment2 {

    @Override
    protected void setupHead(View head) {
        super.setupHead(head);
        titleNavigation.setTitleRes(R.string.tutor_banner_browser_title);
        this.headSetupPending = false;
    }


    /**
     * 弹出分享窗口
     */
    @Override
    protected void popShareWindow(ShareInfoUrlBean shareInfoUrlBean) {
        final String shareInfoUrl = shareInfoUrlBean == null ? null : shareInfoUrlBean.shareInfoUrl;
        // A missing "data" argument gives banner id 0.
        int bannerId = ArgumentHelper.getInt(getArguments(), "data", 0);
        Object frogObj = ArgumentHelper.get(getArguments(), "frogLogger");
        FrogLogger frog;
        // A missing logger falls back to a no-op logger without any report. Any other
        // non-FrogLogger value also falls back to the no-op logger after being reported through
        // AssertHelper and Logger2, so sharing can still go on.
        if (frogObj instanceof FrogLogger) {
            frog = (FrogLogger) frogObj;
        } else if (frogObj == null) {
            frog = FrogLoggers.noop();
        } else {
            frog = FrogLoggers.noop();
            String errMsg = "FrogLogger in bundle is not a IFrogLogger! " + frogObj;
            AssertHelper.assertTrue(false, errMsg);
            Logger2.error(BannerBrowserFragment.this, errMsg);
        }

        String trigger = shareInfoUrlBean == null ? null : shareInfoUrlBean.trigger;

        ShareRequest shareInfo = createShareRequest(ShareContentType.banners, bannerId, frog, trigger);

        // 相对路径拼接为完整的分享URL
        String shareUrl = shareInfoUrl;
        // For example, "/share/1" becomes the base URL plus "/share/1", and "share/1" gets a slash
        // inserted between them. Anything that starts with "http", https included, is kept as is,
        // and null stays null.
        if (null != shareUrl && !shareUrl.startsWith("http")) {
            shareUrl = String.format(shareUrl.startsWith("/") ? "%s%s" : "%s/%s",
                    ApiUrls.getApiBaseUrl(), shareUrl);
        }
        shareInfo.setShareUrl(shareUrl);

        ShareHelper.showShareBundlePopup(this.layoutInflater, this.getView(), shareInfo,
                shareInfoUrlBean != null ? shareInfoUrlBean.getPlatform() : null);
    }
}
