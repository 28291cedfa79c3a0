/*
 * Around closure that forwards the captured aspect, ShareInfoUrlBean and join point to
 * WebViewInterfaceAspect.shareInfoUrlAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareInfoUrlClosure extends AroundClosure {
    public ShareInfoUrlClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // This run declares no checked exceptions, so the advice it calls can throw only unchecked
        // ones; the array passed to run is not read.
        WebViewInterfaceAspect.shareInfoUrlAdvice((WebViewInterfaceAspect) this_, (ShareInfoUrlBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
