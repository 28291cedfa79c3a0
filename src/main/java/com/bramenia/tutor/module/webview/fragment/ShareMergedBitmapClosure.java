/*
 * Around-closure that, when the advice proceeds, calls
 * CommonBrowserFragment.saveBitmapAndShareBody with the fragment, two bitmaps, SDK callback,
 * platform, bean and join point from its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.sdk.ShareSdkCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareMergedBitmapClosure extends AroundClosure {
    public ShareMergedBitmapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 and 2 are both Bitmap, so swapping them would pass every cast and silently
        // reverse the two images.
        CommonBrowserFragment.saveBitmapAndShareBody((CommonBrowserFragment) state[0], (Bitmap) state[1], (Bitmap) state[2], (ShareSdkCallback) state[3], (SharePlatform) state[4], (ShareInfoUrlBean) state[5], (JoinPoint) state[6]);
        return null;
    }
}
