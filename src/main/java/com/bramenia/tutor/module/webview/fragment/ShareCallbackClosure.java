/*
 * Forwards a captured call to WebViewInterfaceAspect.onCameraShowRationale, passing the
 * PermissionCallback from state slot one between the receiver and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import permission.request.PermissionCallback;

public class ShareCallbackClosure extends AroundClosure {
    public ShareCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The args parameter is ignored, and null is always returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.onCameraShowRationale((WebViewInterfaceAspect) state[0], (PermissionCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
