package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.VisibilityChangeBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds aspect, bean and join point for registerVisibilityChangeCallback. The casts in run depend
 * on this order.
 */
public class VisibilityChangeClosure extends AroundClosure {
    public VisibilityChangeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewInterfaceAspect.registerVisibilityChangeCallback((WebViewInterfaceAspect) state[0], (VisibilityChangeBean) state[1], (JoinPoint) state[2]);
        // The target returns void, so callers always get null.
        return null;
    }
}
