/*
 * Lets AspectJ around advice resume setPaymentDelegate_aroundBody100 by replaying the
 * WebViewInterface target, PaymentDelegate and join point stored at construction.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.callback.PaymentDelegate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentDelegateClosure extends AroundClosure {
    public PaymentDelegateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Inputs come only from the stored state, in slot order target, delegate, join point; a
        // slot of the wrong type throws ClassCastException.
        Object[] state = this.state;
        WebViewInterface.setPaymentDelegate_aroundBody100(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (PaymentDelegate)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
