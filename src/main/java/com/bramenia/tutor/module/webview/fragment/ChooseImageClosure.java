package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseImageClosure extends AroundClosure {
    public ChooseImageClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // state[1] must be a ChooseImageBean or null; slot 0 holds the aspect and slot 2 the join
        // point.
        WebViewInterfaceAspect.chooseImageAdvice((WebViewInterfaceAspect) this_, (ChooseImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
