/*
 * Around closure that calls WebViewInterfaceAspect.startCameraAdvice with the aspect, CameraBean
 * and join point held in slots 0 to 2 of its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartCameraClosure extends AroundClosure {
    public StartCameraClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // Run's own parameters are not read.
        WebViewInterfaceAspect.startCameraAdvice((WebViewInterfaceAspect) this_, (CameraBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
