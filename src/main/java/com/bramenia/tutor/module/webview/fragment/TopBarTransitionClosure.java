/*
 * Around closure that forwards its captured aspect, TopBarTransitionBean and join point to
 * WebViewInterfaceAspect.topBarTransitionAdvice.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.TopBarTransitionBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopBarTransitionClosure extends AroundClosure {
    public TopBarTransitionClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Values come only from the state given to the constructor; the parameters array passed to
        // run is ignored, and null is returned.
        WebViewInterfaceAspect.topBarTransitionAdvice((WebViewInterfaceAspect) this_, (TopBarTransitionBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
