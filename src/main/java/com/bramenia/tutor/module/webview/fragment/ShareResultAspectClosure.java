/*
 * Lets an around advice proceed into CommonBrowserFragment.shareToSnsBody, rebuilding its seven
 * arguments from the state array: the fragment, a ShareCallback, a SharePlatform, a String, a
 * Bitmap, a ShareInfoUrlBean and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.graphics.Bitmap;

import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.tutor.share.callback.ShareCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareResultAspectClosure extends AroundClosure {
    public ShareResultAspectClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // Slots are read by fixed index from 0 to 6, so the capturing code must fill them in
        // exactly this order.
        CommonBrowserFragment.shareToSnsBody((CommonBrowserFragment) state[0],
                (ShareCallback) state[1], (SharePlatform) state[2],
                (String) state[3],(Bitmap) state[4], (ShareInfoUrlBean) state[5], 
                (JoinPoint) state[6]);
        return null;
    }
}
