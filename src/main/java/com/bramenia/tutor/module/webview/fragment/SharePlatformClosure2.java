/*
 * Replays a captured call through WebViewInterfaceAspect.onShareSucceed, unpacking the receiver, a
 * String, a SharePlatform and the join point from four state slots.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePlatformClosure2 extends AroundClosure {
    public SharePlatformClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Returns null and ignores args.
        Object[] state = this.state;
        WebViewInterfaceAspect.onShareSucceed((WebViewInterfaceAspect) state[0], (String) state[1], (SharePlatform) state[2], (JoinPoint) state[3]);
        return null;
    }
}
