/*
 * Proceeds into OrderDetailFragment.getResult for the stored fragment and join point, and passes
 * that value back unchanged as run's result.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderDetailResultClosure extends AroundClosure {
    public OrderDetailResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return OrderDetailFragment.getResult((OrderDetailFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
