/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.readPresenter, with the fragment and
 * join point taken from state.
 */
package com.bramenia.tutor.module.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaymentAspectGetAroundClosure extends AroundClosure {
    public PaymentAspectGetAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SpreadOrderFragment.readPresenter((SpreadOrderFragment) state[0], (JoinPoint) state[1]);
    }
}
