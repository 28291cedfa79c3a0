/*
 * Resumes an intercepted share step by passing the seven captured values, in slot order, to
 * CommonBrowserFragment.loadShareIcon. That method is static, so the fragment travels as its first
 * argument.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.SNSShareUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.createTargetBitmapAndShare; the state layout is [CommonBrowserFragment, bitmap, shareData, platform, shareUrl, bean, JoinPoint].
 */
public class CreateTargetBitmapAndShareClosure extends AroundClosure {
    public CreateTargetBitmapAndShareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Each cast depends on the slot order chosen by whoever builds the state array; if that
        // order changes, this line throws a ClassCastException and the body never runs.
        CommonBrowserFragment.loadShareIcon((CommonBrowserFragment) state[0], (Bitmap) state[1], (SNSShareUtil.ShareData) state[2], (SharePlatform) state[3], (String) state[4], (ShareInfoUrlBean) state[5], (JoinPoint) state[6]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
