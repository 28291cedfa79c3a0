/*
 * Around closure that calls WebViewInterfaceAspect.uploadImageAdvice with the aspect,
 * UploadImageBean and join point captured in its state, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadImageClosure extends AroundClosure {
    public UploadImageClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // A slot of the wrong type throws ClassCastException here.
        WebViewInterfaceAspect.uploadImageAdvice((WebViewInterfaceAspect) this_, (UploadImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
