/*
 * Around closure that replays its captured aspect, CameraBean and join point into
 * WebViewInterfaceAspect.cameraResultAdvice, ignoring the array given to run.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraResultClosure extends AroundClosure {
    public CameraResultClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // A slot holding the wrong type fails with ClassCastException at the cast.
        WebViewInterfaceAspect.cameraResultAdvice((WebViewInterfaceAspect) this_, (CameraBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
