/*
 * Lets an AspectJ around advice proceed into PaymentBean.getPayment_aroundBody2 with the bean and
 * join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentGetPaymentClosure extends AroundClosure {
    public PaymentGetPaymentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the PaymentBean and state[1] its JoinPoint, otherwise the casts
        // throw ClassCastException.
        return PaymentBean.getPayment_aroundBody2((PaymentBean) state[0], (JoinPoint) state[1]);
    }
}
