/*
 * Around closure whose run passes the aspect, a CameraBean and the join point, taken from slots 0
 * to 2 of its state, to cameraAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraClosure extends AroundClosure {
    public CameraClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        WebViewInterfaceAspect.cameraAdvice((WebViewInterfaceAspect) this_, (CameraBean) state[1], (JoinPoint) state[2]);
        // The advice returns nothing to pass back, so run yields null.
        return null;
    }
}
