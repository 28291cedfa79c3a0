/*
 * Forwards a captured call to WebViewInterfaceAspect.onAudioShowRationale, using the receiver,
 * PermissionCallback and join point held in state in that order.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import permission.request.PermissionCallback;

public class ShareCallbackShowClosure extends AroundClosure {
    public ShareCallbackShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run declares no checked exception and always returns null.
        Object[] state = this.state;
        WebViewInterfaceAspect.onAudioShowRationale((WebViewInterfaceAspect) state[0], (PermissionCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
