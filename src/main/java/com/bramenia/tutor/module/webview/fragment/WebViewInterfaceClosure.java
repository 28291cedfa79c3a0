/*
 * Around closure that returns the result of WebViewInterfaceAspect.webViewInterfaceAdvice for the
 * captured aspect, WebViewInterface and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.WebViewInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewInterfaceClosure extends AroundClosure {
    public WebViewInterfaceClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // The result is returned unchanged; the state array supplies every argument, and the array
        // passed to run is not read.
        return WebViewInterfaceAspect.webViewInterfaceAdvice((WebViewInterfaceAspect) this_, (WebViewInterface) state[1], (JoinPoint) state[2]);
    }
}
