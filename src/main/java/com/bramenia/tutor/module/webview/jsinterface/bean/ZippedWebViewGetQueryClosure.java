/*
 * Lets an AspectJ around advice proceed into ZippedWebViewBean.getQuery_aroundBody8 with the bean
 * and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZippedWebViewGetQueryClosure extends AroundClosure {
    public ZippedWebViewGetQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the ZippedWebViewBean and state[1] its JoinPoint, otherwise the
        // casts throw ClassCastException.
        return ZippedWebViewBean.getQuery_aroundBody8((ZippedWebViewBean) state[0], (JoinPoint) state[1]);
    }
}
