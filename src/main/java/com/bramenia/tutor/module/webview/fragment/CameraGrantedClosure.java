/*
 * Runs WebViewInterfaceAspect.isCameraGranted with the receiver and join point held in state, and
 * returns its boolean result boxed as a Boolean.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraGrantedClosure extends AroundClosure {
    public CameraGrantedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Boxing is needed because run must return Object.
        return Conversions.booleanObject(WebViewInterfaceAspect.isCameraGranted((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]));
    }
}
