/*
 * Captures the fragment, a DiscountDetail and the join point so around advice can run the
 * intercepted body on demand.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.module.payment.model.DiscountDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiscountDetailAdviceClosure extends AroundClosure {
    
    public DiscountDetailAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored; the array given to the constructor decides what runs.
        BaseOpenOrderFragment.discountDetailAroundBody((BaseOpenOrderFragment) state[0], (DiscountDetail) state[1], (JoinPoint) state[2]);
        return null;
    }
}
