/*
 * Lets AspectJ around advice proceed into SpreadOrderFragment.createAndStorePresenter, passing
 * along the fragment, OpenOrder, index and NavbarTipClearClosure held in state.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PaymentAspectOrderIndexAroundClosure extends AroundClosure {
    public PaymentAspectOrderIndexAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] arrives boxed and is unboxed to int; the join point sits last, at state[4].
        return SpreadOrderFragment.createAndStorePresenter((SpreadOrderFragment) state[0], (OpenOrder) state[1], Conversions.intValue(state[2]), (NavbarTipClearClosure) state[3], (JoinPoint) state[4]);
    }
}
