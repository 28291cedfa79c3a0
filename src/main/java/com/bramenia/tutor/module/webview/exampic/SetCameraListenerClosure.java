/*
 * Closure that casts its state to a WebViewImageActionHelper, a CameraListener and a join point,
 * in that order, and passes them to setCameraListenerImpl. It returns null.
 */
package com.bramenia.tutor.module.webview.exampic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetCameraListenerClosure extends AroundClosure {
    public SetCameraListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewImageActionHelper.setCameraListenerImpl(
                (WebViewImageActionHelper) state[0],
                (WebViewImageActionHelper.CameraListener) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
