package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickImageClosure extends AroundClosure {
    public PickImageClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Uses the same ChooseImageBean type as the choose-image closure; slot order is aspect,
        // bean, join point.
        WebViewInterfaceAspect.pickImageAdvice((WebViewInterfaceAspect) this_, (ChooseImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
