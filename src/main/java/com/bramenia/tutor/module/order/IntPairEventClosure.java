/*
 * Proceeds into OrderDetailFragment.onIntPairEvent using the stored fragment, two boxed ints from
 * slots 1 and 2 converted with Conversions.intValue, and the join point in slot 3.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntPairEventClosure extends AroundClosure {
    public IntPairEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        OrderDetailFragment.onIntPairEvent((OrderDetailFragment) objArr[0], Conversions.intValue(objArr[1]), Conversions.intValue(objArr[2]), (JoinPoint) objArr[3]);
        return null;
    }
}
