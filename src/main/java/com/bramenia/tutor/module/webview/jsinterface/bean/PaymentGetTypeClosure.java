/*
 * Lets an AspectJ around advice proceed into PaymentBean.getType_aroundBody0 with the bean and
 * join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentGetTypeClosure extends AroundClosure {
    public PaymentGetTypeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the PaymentBean and state[1] its JoinPoint, otherwise the casts
        // throw ClassCastException.
        return PaymentBean.getType_aroundBody0((PaymentBean) state[0], (JoinPoint) state[1]);
    }
}
