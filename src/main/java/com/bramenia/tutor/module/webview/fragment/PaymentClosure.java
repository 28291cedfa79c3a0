/*
 * Around closure that forwards its captured aspect, PaymentBean and join point to
 * WebViewInterfaceAspect.paymentAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.PaymentBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentClosure extends AroundClosure {
    public PaymentClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Any Throwable from the advice propagates out of run, which declares throws Throwable.
        WebViewInterfaceAspect.paymentAdvice((WebViewInterfaceAspect) this_, (PaymentBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
