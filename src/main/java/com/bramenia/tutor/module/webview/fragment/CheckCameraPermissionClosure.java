/*
 * Calls WebViewInterfaceAspect.checkCameraPermission with the captured receiver and join point,
 * then boxes the boolean it returns.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CheckCameraPermissionClosure extends AroundClosure {
    public CheckCameraPermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(WebViewInterfaceAspect.checkCameraPermission((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]));
    }
}
