/*
 * Lets around advice resume CommonBrowserFragment's SNS share. run ignores the arguments passed to
 * it and replays the seven values captured at construction into shareToSnsBody, so proceeding
 * always reuses the original call's values.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.SNSShareUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.shareToSns; the state layout is [CommonBrowserFragment, shareData, platform, filePath, iconBitmap, bean, JoinPoint].
 */
public class ShareToSnsClosure extends AroundClosure {
    public ShareToSnsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Each cast relies on the seven-slot state order. A missing slot throws
        // ArrayIndexOutOfBoundsException and a misplaced one throws ClassCastException.
        CommonBrowserFragment.shareToSnsBody((CommonBrowserFragment) state[0], (SNSShareUtil.ShareData) state[1], (SharePlatform) state[2], (String) state[3], (Bitmap) state[4], (ShareInfoUrlBean) state[5], (JoinPoint) state[6]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
