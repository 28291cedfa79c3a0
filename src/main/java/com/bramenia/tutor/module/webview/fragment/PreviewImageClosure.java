package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.PreviewImageBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviewImageClosure extends AroundClosure {
    public PreviewImageClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // state[1] must be a PreviewImageBean or null, sitting between the aspect in slot 0 and
        // the join point in slot 2.
        WebViewInterfaceAspect.previewImageAdvice((WebViewInterfaceAspect) this_, (PreviewImageBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
