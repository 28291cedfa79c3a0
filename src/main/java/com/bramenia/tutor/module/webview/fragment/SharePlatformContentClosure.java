/*
 * Forwards a captured call to WebViewInterfaceAspect.triggerShareResult, unpacking the receiver, a
 * String, a SharePlatform, a second String and the join point from five state slots.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.share.model.SharePlatform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePlatformContentClosure extends AroundClosure {
    public SharePlatformContentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots one and three are both Strings, so swapping them in state would go through
        // silently with no cast failure.
        Object[] state = this.state;
        WebViewInterfaceAspect.triggerShareResult((WebViewInterfaceAspect) state[0], (String) state[1], (SharePlatform) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
