/*
 * Lets an AspectJ around advice proceed into ZippedWebViewBean.getClose_aroundBody10 and hands its
 * boolean back as an object.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ZippedWebViewGetCloseClosure extends AroundClosure {
    public ZippedWebViewGetCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // run must return Object, so Conversions.booleanObject boxes the primitive flag, for
        // example true becomes a Boolean true.
        return Conversions.booleanObject(ZippedWebViewBean.getClose_aroundBody10((ZippedWebViewBean) state[0], (JoinPoint) state[1]));
    }
}
