/*
 * Around-closure that, when the advice proceeds, calls CommonBrowserFragment.loadShareIcon with
 * the fragment, bitmap, SDK callback, platform, string, bean and join point held in its seven-slot
 * state.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.sdk.ShareSdkCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareBitmapClosure extends AroundClosure {
    public ShareBitmapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores args, and the state array must be packed in exactly this slot order or the
        // casts fail.
        CommonBrowserFragment.loadShareIcon((CommonBrowserFragment) state[0], (Bitmap) state[1], (ShareSdkCallback) state[2], (SharePlatform) state[3], (String) state[4], (ShareInfoUrlBean) state[5], (JoinPoint) state[6]);
        return null;
    }
}
