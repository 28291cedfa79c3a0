/*
 * Resumes an intercepted save-and-share step by passing the seven captured values, in slot order,
 * to the static CommonBrowserFragment.saveBitmapAndShareBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.SNSShareUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for CommonBrowserFragment.saveBitmapAndShare; the state layout is [CommonBrowserFragment, bitmap, iconBitmap, shareData, platform, bean, JoinPoint].
 */
public class SaveBitmapAndShareClosure extends AroundClosure {
    public SaveBitmapAndShareClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 both hold Bitmaps, so swapping them fails no cast and reaches the body
        // reversed. The state builder must keep the main bitmap before the icon bitmap.
        CommonBrowserFragment.saveBitmapAndShareBody((CommonBrowserFragment) state[0], (Bitmap) state[1], (Bitmap) state[2], (SNSShareUtil.ShareData) state[3], (SharePlatform) state[4], (ShareInfoUrlBean) state[5], (JoinPoint) state[6]);
        // The woven method returns void, so null is returned.
        return null;
    }
}
